/*
 * Runs one HTTP exchange for a Request over HttpURLConnection. enqueue submits the call itself to
 * the worker pool. run then opens the connection, writes the form-encoded params as the body, and
 * posts a SuccessRunnable, FailureRunnable or ExceptionRunnable through uiExecutor to the stored
 * callback. execute performs the same exchange synchronously off the main thread and returns a
 * Response instead. The executed and canceled flags gate both paths, and cancel relies on the
 * Future kept from submit.
 */
package com.lorvimex.tianyu.http;

import android.os.Looper;
import android.text.TextUtils;

import com.lorvimex.tianyu.http.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

class CallImpl implements Call, Runnable {
    Request request;
    ThreadPoolExecutor executor;
    Callback callback;
    private Future<?> future;
    private boolean executed;
    Executor uiExecutor;
    private boolean canceled;
    private Object tag;

    public CallImpl(ThreadPoolExecutor executor, Executor uiExecutor, Request request) {
        this.executor = executor;
        this.request = request;
        this.uiExecutor = uiExecutor;
    }


    HttpURLConnection openConnection(Request request) throws IOException {

        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setConnectTimeout(request.timeout);
        connection.setReadTimeout(request.readTimeout);
        connection.setRequestMethod(request.method);
        connection.setDoInput(request.isDoInput());
        connection.setDoOutput(request.isDoOutput());
        // Redirects are not followed, so a 3xx answer reaches the caller as a non-200 code: a
        // failure in run, or an empty Response from execute.
        connection.setInstanceFollowRedirects(false);
        if (request.header != null) {
            setHeaders(connection, request.header);
        }
        return connection;
    }



    void setHeaders(HttpURLConnection connection, Map<String, String> header) {

        if (header != null) {
            Set<String> keys = header.keySet();
            for (String key : keys) {
                // setRequestProperty replaces any earlier value for the same key, so each header
                // ends with a single value.
                connection.setRequestProperty(key, header.get(key));
            }
        }
    }

    @Override
    public void cancel() {
        // A call still in the queue is removed and loses its executors. The queue holds the task
        // that submit wrapped around this call, so that task is what is removed. run never reads
        // canceled, so a call already running still delivers its result.
        boolean remove = executor.remove((Runnable) future);
        if (remove) {
            this.executor = null;
            this.uiExecutor = null;
        }
        // Set even when the task was not removed, so a later enqueue or execute on this call
        // returns early.
        canceled = true;
    }

    @Override
    public void enqueue(Callback callback) {
        // The callback is stored before the checks, so a call that returns early still holds it.
        // Once run has begun, another enqueue does not resubmit.
        this.callback = callback;
        if (executed||canceled) {
            return;
        }
        future = executor.submit(this);
        return;
    }

    @Override
    public Response execute() throws IOException {

        // Blocking network I/O on the main looper thread is rejected with a RuntimeException.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("can not do this in UI thread");
        }

        // execute does not set executed. Like run, it writes the params as the body and decodes
        // a gzip answer.
        if (executed||canceled) {
            return new Response();
        }
        HttpURLConnection connection = openConnection(request);
        if (request.params != null && request.params.size() > 0) {
            String param = Utils.buildStrFromMap(request.params);
            // The length is the byte count of getBytes in the default charset, which are the same
            // bytes written next, not the character count.
            connection.setRequestProperty("Content-Length", String.valueOf(param.getBytes().length));
            OutputStream requestBodyOutStream = connection.getOutputStream();
            requestBodyOutStream.write(param.getBytes());
            requestBodyOutStream.close();
        }
        connection.connect();
        int responseCode = connection.getResponseCode();
        if (responseCode == HttpURLConnection.HTTP_OK) {
            String encoding = connection.getHeaderField("Content-Encoding");
            // Any Content-Encoding containing gzip, such as gzip or x-gzip, turns on
            // decompression. A missing header means the stream is read as is.
            boolean gzip = !TextUtils.isEmpty(encoding)&&encoding.contains("gzip");
            InputStream inputStream = connection.getInputStream();
            String response = Utils.doZipStreamToStr(gzip, inputStream);
            return Response.create(request, response);
        }

        return new Response();
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public Request request() {
        return request;
    }


    @Override
    public void run() {
        // Marked before any I/O, so enqueue and execute calls made while the request is running
        // return early.
        executed = true;
        try {
            HttpURLConnection connection = openConnection(request);
            if (request.params != null && request.params.size() > 0) {
                String param = Utils.buildStrFromMap(request.params);
                connection.setRequestProperty("Content-Length", String.valueOf(param.getBytes().length));
                OutputStream requestBodyOutStream = connection.getOutputStream();
                requestBodyOutStream.write(param.getBytes());
                requestBodyOutStream.flush();
                requestBodyOutStream.close();
            }
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String encoding = connection.getHeaderField("Content-Encoding");
                boolean gzip = !TextUtils.isEmpty(encoding)&&encoding.contains("gzip");
                InputStream inputStream = connection.getInputStream();
                String response = Utils.doZipStreamToStr(gzip, inputStream);
                // Every path checks for a callback, since the runnables call it directly.
                if (callback != null) {
                    uiExecutor.execute(new SuccessRunnable(this,response));
                }
            } else if (callback != null) {
                uiExecutor.execute(new FailureRunnable(this,responseCode));

            }

        } catch (IOException e) {
            // Only IOException reaches the callback. Any other exception thrown in run is held in
            // the Future from submit, and no runnable is posted.
            if (callback != null) {
                uiExecutor.execute(new ExceptionRunnable(this,e));
            }

        }
    }
}
