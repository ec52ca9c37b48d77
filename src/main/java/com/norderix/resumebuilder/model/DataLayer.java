package com.norderix.resumebuilder.model;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * Fetches text from the apps web service, a Parse REST API.
 */
public class DataLayer {

    private static final String PARSE_APPLICATION_ID = "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX";
    private static final String PARSE_REST_API_KEY = "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX";
    private static final String PARSE_BASE_URL = "https://api.parse.com";

    /**
     * GETs the url and returns the body; a reply other than 200 throws ClientProtocolException.
     * When the system property parse.server is set, it takes the place of the Parse base URL, so
     * that the service can be pointed at another machine.
     */
    public static String getFromWebService(String url) throws ClientProtocolException, IOException {
        String server = System.getProperty("parse.server");
        if (server != null && url.startsWith(PARSE_BASE_URL)) {
            url = server + url.substring(PARSE_BASE_URL.length());
        }
        HttpGet request = new HttpGet(url);
        request.setHeader("X-Parse-Application-Id", PARSE_APPLICATION_ID);
        request.setHeader("X-Parse-REST-API-Key", PARSE_REST_API_KEY);
        HttpResponse response = new DefaultHttpClient().execute(request);
        int status = response.getStatusLine().getStatusCode();
        String body = EntityUtils.toString(response.getEntity(), "UTF-8");
        if (status != 200) {
            throw new ClientProtocolException("Unexpected reply " + status + " from " + url);
        }
        return body;
    }
}
