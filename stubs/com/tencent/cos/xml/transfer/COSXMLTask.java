// Stand-in for the Tencent COS Android SDK (not served by any registry): what the upload and
// download tasks share: listeners, the transfer state, and a worker thread that pause() stops and
// resume() starts again from where the transfer stood. Callbacks come on the worker thread (pause
// and cancel report their state on the caller's thread).
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class COSXMLTask {
    protected final CosXmlService service;
    protected final CosXmlRequest request;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;
    private TransferState state = TransferState.WAITING;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;
    /**
     * Number of the current run. pause() and cancel() count it up, so an overtaken run stops at
     * its next step and reports nothing.
     */
    private int run;
    private Call call;

    COSXMLTask(CosXmlService service, CosXmlRequest request) {
        this.service = service;
        this.request = request;
    }

    /**
     * One run of the transfer, continuing what earlier runs stored.
     */
    protected abstract CosXmlResult transfer(int run) throws Exception;

    protected void onCanceled() {
    }

    void start() {
        final int current;
        synchronized (this) {
            current = ++run;
            state = TransferState.WAITING;
        }
        notifyState(TransferState.WAITING);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                work(current);
            }
        }, "cos-transfer");
        worker.setDaemon(true);
        worker.start();
    }

    private void work(int current) {
        CosXmlResult done = null;
        CosXmlClientException clientError = null;
        CosXmlServiceException serviceError = null;
        try {
            done = transfer(current);
        } catch (CosXmlServiceException e) {
            serviceError = e;
        } catch (Exception e) {
            clientError = new CosXmlClientException(e);
        }
        CosXmlResultListener listener;
        TransferState end = done != null ? TransferState.COMPLETED : TransferState.FAILED;
        synchronized (this) {
            if (current != run) {
                return;
            }
            state = end;
            result = done;
            clientException = clientError;
            serviceException = serviceError;
            listener = resultListener;
        }
        notifyState(end);
        deliver(listener);
    }

    private void deliver(CosXmlResultListener listener) {
        if (listener == null) {
            return;
        }
        if (result != null) {
            listener.onSuccess(request, result);
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }

    /**
     * Runs one request of the given run; a paused or canceled run gets an IOException. Answers
     * other than 2xx (and the codes in ok) become a CosXmlServiceException with the body as
     * error code. The caller closes the response.
     */
    protected Response execute(int current, Request httpRequest, int... ok) throws IOException, CosXmlServiceException {
        Call next = service.client().newCall(httpRequest);
        synchronized (this) {
            if (current != run) {
                throw new IOException("stopped");
            }
            call = next;
        }
        Response response = next.execute();
        if (response.isSuccessful()) {
            return response;
        }
        for (int code : ok) {
            if (response.code() == code) {
                return response;
            }
        }
        String body = response.body().string().trim();
        response.close();
        throw new CosXmlServiceException(response.code(), body);
    }

    protected synchronized boolean isCurrent(int current) {
        return current == run;
    }

    protected void inProgress(int current) {
        synchronized (this) {
            if (current != run) {
                return;
            }
            state = TransferState.IN_PROGRESS;
        }
        notifyState(TransferState.IN_PROGRESS);
    }

    protected void progress(int current, long complete, long target) {
        CosXmlProgressListener listener = progressListener;
        if (listener != null && isCurrent(current)) {
            listener.onProgress(complete, target);
        }
    }

    private void notifyState(TransferState newState) {
        TransferStateListener listener = stateListener;
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    /**
     * A listener set after the task has ended still gets its result.
     */
    public void setCosXmlResultListener(CosXmlResultListener listener) {
        boolean ended;
        synchronized (this) {
            resultListener = listener;
            ended = state == TransferState.COMPLETED || state == TransferState.FAILED;
        }
        if (ended) {
            deliver(listener);
        }
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    synchronized TransferState getTaskState() {
        return state;
    }

    public void pause() {
        stop(TransferState.PAUSED);
    }

    /**
     * Continues a paused or failed task.
     */
    public void resume() {
        TransferState now = getTaskState();
        if (now == TransferState.PAUSED || now == TransferState.FAILED) {
            start();
        }
    }

    public void cancel() {
        if (stop(TransferState.CANCELED)) {
            onCanceled();
        }
    }

    private boolean stop(TransferState newState) {
        Call running;
        synchronized (this) {
            boolean allowed = state == TransferState.WAITING || state == TransferState.IN_PROGRESS
                    || newState == TransferState.CANCELED && (state == TransferState.PAUSED || state == TransferState.FAILED);
            if (!allowed) {
                return false;
            }
            run++;
            state = newState;
            running = call;
        }
        if (running != null) {
            running.cancel();
        }
        notifyState(newState);
        return true;
    }
}
