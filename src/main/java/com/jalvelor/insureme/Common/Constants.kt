package com.jalvelor.insureme.Common

class Constants {
    /**
     * Ends with a slash so relative request paths are appended after it.
     */
    val baseURL: String = "https://api.example/";
    val version: String = "1.0.0";
}
