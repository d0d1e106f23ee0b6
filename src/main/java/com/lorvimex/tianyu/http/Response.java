/*
 * Pairs a request with its response text. The byte-array create decodes with the platform default
 * charset. A plain new Response, as execute returns on failure, holds null for both.
 */
package com.lorvimex.tianyu.http;

public class Response {
    private String content;
    private Request request;
    public static Response create(Request request, String response) {
        Response response1 = new Response();
        response1.request = request;
        response1.content = response;
        return response1;
    }
    public static Response create(Request request,byte[] response){
        Response response1 = new Response();
        response1.request = request;
        response1.content = new String(response);
        return response1;
    }
}
