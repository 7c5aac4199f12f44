/*
 * Holds the mutable base URL that ApiUrls prefixes to each endpoint.
 */
package com.cynelin.config;

public class HostConfig {

    public static String baseUrl = "http://recipes.example";
}
