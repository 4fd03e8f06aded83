/*
 * Builds the Retrofit service used for the app's HTTP calls. getAPIClient calls retroFit, which
 * calls getClient, so each call makes a new Gson, OkHttpClient and Retrofit and shares no state.
 * Each request passes the logging interceptor, then the header interceptor, before going to the
 * server at Constants().baseURL.
 */
package com.jalvelor.insureme.APIService

import com.jalvelor.insureme.Common.Constants
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class APIClient {

    companion object Factory{

        fun retroFit(): Retrofit {
            // Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted
            // names.
            val gson = GsonBuilder()
                .setLenient()
                .create()

            // Retrofit requires the base URL to end in a slash, since the endpoints are relative
            // paths such as api/Roles.
            return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(Constants().baseURL)
                .client(getClient()).build()

        }

        fun getAPIClient(): APIService {
            return retroFit().create(APIService::class.java)
        }

        fun getClient(): OkHttpClient {

            val logging = HttpLoggingInterceptor()
            // NONE keeps the API key, e-mail, ID number and phone number out of the device log.
            logging.level = HttpLoggingInterceptor.Level.NONE
            // Reads and connects may each wait up to 80 seconds before failing with a timeout.
            val httpClient = OkHttpClient.Builder()
                .readTimeout(80, TimeUnit.SECONDS)
                .connectTimeout(80, TimeUnit.SECONDS)

            httpClient.addInterceptor(logging)

            // Every outgoing request is rebuilt with four fixed device and version headers; the
            // values are constants, not read from the device.
            httpClient.addInterceptor( object : Interceptor {

                override fun intercept(chain: Interceptor.Chain): Response {

                    // Customize the request
                    val request = chain.request().newBuilder()
                        .addHeader("device_version","nougat")
                        .addHeader("device_name","mi a2")
                        .addHeader("app_version","1.1")
                        .addHeader("build_number","1")
                        .build()

                    // Passing on the rebuilt request rather than the original is what sends the
                    // headers.
                    return chain.proceed(request)
                }

            })



            return httpClient.build()

        }

    }

}
