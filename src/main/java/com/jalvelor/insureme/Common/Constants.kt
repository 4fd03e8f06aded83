package com.jalvelor.insureme.Common

class Constants {
    /**
     * Ends with a slash so relative request paths are appended after it. The setting
     * insureme.baseURL points it at another server, such as the stand-in in stubs/insurerapi.
     */
    val baseURL: String = System.getProperty("insureme.baseURL", "https://api.example/");
    val version: String = "1.0.0";
}
