/*
 * Checks how DeviceNetClient.deliver turns a retrofit Response into calls on a MyCallback, with no
 * network: each answer is built in memory and handed straight to deliver. Recorder logs every
 * callback it receives into the shared calls list, so each test can assert the exact sequence of
 * callbacks. A subclass that overrides onSuccess keeps its parsed value aside instead of logging
 * it.
 */
package com.pelmenex.device_module.common.network.client;

import static org.junit.Assert.assertEquals;

import com.pelmenex.device_module.common.network.callback.MyCallback;
import com.pelmenex.device_module.common.network.data.resp.BaseT;
import com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnMessage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** How the device service's answers reach a MyCallback: success, server error codes, failures. */
public class DeviceNetClientTest {
    /**
     * Recorder fills this in callback order. JUnit makes a new instance for each test method, so
     * each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Wraps the given text as a 200 response body typed application/json, the form deliver reads
     * on the success path.
     */
    private static Response<ResponseBody> ok(String json) {
        return Response.success(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    /**
     * Inner rather than static, so every instance writes into the enclosing test's calls list.
     * onNewSuccess logs only the envelope's retCode.
     */
    private class Recorder<T> implements MyCallback<T> {
        @Override public void onSuccess(T t) { calls.add("success " + t); }
        @Override public void onFail(Throwable e) { calls.add("fail " + e.getMessage()); }
        @Override public void onNewSuccess(BaseT<T> baseT) { calls.add("newSuccess " + baseT.getRetCode()); }
        @Override public void onNewError(int type) { calls.add("newError " + type); }
    }

    @Test
    public void typedCallbacksGetTheParsedAnswerAndItsEnvelope() {
        FwUpdateReturnMessage[] got = new FwUpdateReturnMessage[1];
        // A readable answer with retCode 0 reaches the callback twice: the parsed
        // FwUpdateReturnMessage through onSuccess and its BaseT envelope through onNewSuccess.
        DeviceNetClient.deliver(ok("{\"retCode\":0,\"firmware\":{\"fw_version\":\"1.2\"}}"),
                new Recorder<FwUpdateReturnMessage>() {
                    @Override public void onSuccess(FwUpdateReturnMessage m) { got[0] = m; }
                });
        assertEquals("1.2", got[0].getFirmware().getFw_version());
        // Only the envelope call is logged, because the anonymous onSuccess replaces the logging
        // one. Neither onFail nor onNewError was called.
        assertEquals(List.of("newSuccess 0"), calls);
    }

    @Test
    public void httpErrorsAndUnreadableAnswersFail() {
        // The empty braces make anonymous subclasses, so each Recorder's type argument is recorded
        // in its class declaration.
        DeviceNetClient.deliver(Response.error(500, ResponseBody.create(null, "")), new Recorder<Integer>() {});
        DeviceNetClient.deliver(ok("not json"), new Recorder<FwUpdateReturnMessage>() {});
        // Two answers give exactly two log entries, so neither failure also triggers onNewError.
        assertEquals(2, calls.size());
        // A non-2xx status reaches onFail with a message built from the code: status 500 gives
        // HTTP 500.
        assertEquals("fail HTTP 500", calls.get(0));
        // A body that is not JSON also ends in onFail. Only the prefix is compared because the
        // parser's message text is not fixed here.
        assertEquals("fail", calls.get(1).substring(0, 4));
    }
}
