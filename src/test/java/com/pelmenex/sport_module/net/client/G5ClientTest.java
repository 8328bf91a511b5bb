package com.pelmenex.sport_module.net.client;

import static org.junit.Assert.assertEquals;

import com.pelmenex.data_link.sport_data.ReturnUpCode;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** G5Client's client (logging interceptor and all) reaches the sport server by its host name. */
@RunWith(RobolectricTestRunner.class)
public class G5ClientTest {
    interface AdClicks {
        @POST("ad/click/upload")
        Call<ReturnUpCode> upload(@Query("ad_id") int adId);

        @GET("ad/click/download")
        Call<ReturnUpCode> download(@Query("ad_id") int adId);
    }

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void sendsToTheSportServerAndReadsItsReturnCode() throws Exception {
        AdClicks api = G5Client.getG4TestRetrofit().create(AdClicks.class);
        assertEquals(10404, api.download(7).execute().body().getReturnCode());
        Response<ReturnUpCode> sent = api.upload(7).execute();
        assertEquals("search.sportserver.example:8081",
                sent.raw().request().url().host() + ":" + sent.raw().request().url().port());
        assertEquals(0, sent.body().getReturnCode());
        assertEquals(0, api.download(7).execute().body().getReturnCode());
    }
}
