/*
 * Wraps each call of the device service API in a Retrofit callback that reads the answer body as
 * text, finds its return code and parses it into whatever type the caller's MyCallback declares,
 * found by reflection on the callback's class. Methods that take a cb report to it, and the others
 * report to the callback fixed at construction. Two calls do more before reporting: the wearer
 * lookup saves the returned wearer data for the cached device, and the mental-health download
 * writes each record into the local table with a status flag. File uploads go as multipart forms
 * of plain-text fields and one file, and downloads stream the body into app storage.
 */
package com.pelmenex.device_module.common.network.client;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.pelmenex.device_module.common.network.api.DeviceNetApi;
import com.pelmenex.device_module.common.network.callback.MyCallback;
import com.pelmenex.data_link.mental.MentalHealthCode2;
import com.pelmenex.data_link.mental.TB_mentalhealth_data;
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil;
import com.pelmenex.device_module.common.network.data.resp.BaseT;
import com.pelmenex.device_module.common.network.data.resp.DeviceDownloadCode;
import com.pelmenex.device_module.common.utils.ContextUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The device service's requests. Each answer is parsed into the type argument of the caller's
 * MyCallback (given with the request, or once to NetFactory.getClient(callback)) and handed to it
 * as MyCallback says.
 */
public class DeviceNetClient {
    /**
     * Parses callback types, envelopes and wearer data, and unlike ROWS it excludes no fields.
     */
    private static final Gson GSON = new Gson();
    /** Reads table rows from the cloud without the local table's own fields. */
    private static final Gson ROWS = new GsonBuilder().addDeserializationExclusionStrategy(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // A field declared on DataSupport itself keeps the value the constructor gave it,
            // whatever the JSON says. Fields of the row class are still read.
            return f.getDeclaringClass() == DataSupport.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> c) {
            return false;
        }
    }).create();
    /**
     * Used both for the JSON string sent by uploadSnCode and for the body rebuilt after the wearer
     * data was read.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType TEXT = MediaType.parse("text/plain");
    private static final MediaType FILE = MediaType.parse("application/octet-stream");

    private final DeviceNetApi api;
    /**
     * Raw callback for the methods without a cb parameter. When it goes through enqueue, a null
     * one means the answer is dropped.
     */
    private final MyCallback callback;

    public DeviceNetClient(DeviceNetApi api, MyCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    public <T> void checkFirmwareUpdate(Object update, MyCallback<T> cb) {
        enqueue(api.checkFirmwareUpdate(update), cb);
    }

    public void checkCtpUpdate(Object update) {
        enqueue(api.checkCtpUpdate(update), callback);
    }

    public void uploadUpgradeRepo(Object upgrade) {
        enqueue(api.uploadUpgradeRepo(upgrade), callback);
    }

    public <T> void DownLoadUpgradeRepo(long uid, MyCallback<T> cb) {
        enqueue(api.downLoadUpgradeRepo(uid), cb);
    }

    public <T> void bind4gDeviceToUid(Object req, MyCallback<T> cb) {
        enqueue(api.bind4gDeviceToUid(req), cb);
    }

    public <T> void unbind4gDeviceToUid(Object req, MyCallback<T> cb) {
        enqueue(api.unbind4gDeviceToUid(req), cb);
    }

    /** Stops the cloud's pushes for this user's 4G devices (on log-out). */
    public void unbind4gDeviceToBaiduPush() {
        // The uid comes from ContextUtil's cache rather than a parameter, so this must be called
        // while the cache still holds the leaving user.
        enqueue(api.unbind4gDeviceToBaiduPush(ContextUtil.getMyCacheUid()), callback);
    }

    /** The wearer data the cloud keeps is stored for the chosen watch before cb hears of it. */
    public <T> void get4gDeviceUserInfo(String deviceId, MyCallback<T> cb) {
        // This call uses its own Retrofit callback instead of enqueue, because the body text is
        // needed twice: once for saving and once for deliver.
        api.get4gDeviceUserInfo(deviceId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                // HTTP errors and empty bodies go straight to deliver, which reports them as
                // onFail with the status code.
                if (!response.isSuccessful() || response.body() == null) {
                    deliver(response, cb);
                    return;
                }
                String body;
                try {
                    // string() consumes the body, so this text is the only copy left for the
                    // rebuilt response below.
                    body = response.body().string();
                    DeviceDownloadCode code = GSON.fromJson(body, DeviceDownloadCode.class);
                    if (code.getReturnCode() == 0 && code.getData() != null) {
                        // Data is saved only with code 0 and non-null data. The device, IMEI and
                        // uid come from the cache, so the data is filed under the cached watch
                        // whatever deviceId asked for.
                        new TbDeviceUserUtil().saveOneUserInfoFromNet(ContextUtil.getMyCacheImei(),
                                ContextUtil.getMyCacheDevice(), ContextUtil.getMyCacheUid(), code.getData());
                    }
                } catch (Exception e) {
                    cb.onFail(e);
                    return;
                }
                // A fresh successful response around the same text lets deliver parse it into cb's
                // type as for any other call, so a nonzero code still reaches cb there.
                deliver(Response.success(ResponseBody.create(JSON, body)), cb);
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                cb.onFail(t);
            }
        });
    }

    public <T> void upload4gDeviceUserInfo(Object req, MyCallback<T> cb) {
        enqueue(api.upload4gDeviceUserInfo(req), cb);
    }

    public <T> void uploadDiDiDiverPhone(Object req, MyCallback<T> cb) {
        enqueue(api.uploadDiDiDiverPhone(req), cb);
    }

    public <T> void upload4gDeviceRef(Object remote, MyCallback<T> cb) {
        enqueue(api.upload4gDeviceRef(remote), cb);
    }

    public <T> void uploadDeviceRef(Object remote, MyCallback<T> cb) {
        enqueue(api.uploadDeviceRef(remote), cb);
    }

    public <T> void download4gDeviceRef(String deviceId, String model, MyCallback<T> cb) {
        enqueue(api.download4gDeviceRef(deviceId, model), cb);
    }

    public <T> void uploadStepFeedback(Object feedback, MyCallback<T> cb) {
        enqueue(api.uploadStepFeedback(feedback), cb);
    }

    public <T> void uploadSnCode(String json, MyCallback<T> cb) {
        // The caller's string is sent unchanged as the JSON body, and nothing here builds or
        // checks it.
        enqueue(api.uploadSnCode(RequestBody.create(JSON, json)), cb);
    }

    public <T> void getModelSetting(String model, MyCallback<T> cb) {
        enqueue(api.getModelSetting(model), cb);
    }

    public <T> void getDialPreviewList(String model, String version, MyCallback<T> cb) {
        enqueue(api.getDialPreviewList(model, version), cb);
    }

    public void getDialConfig(String url) {
        enqueue(api.get(url), callback);
    }

    public void uploadDialInstall(Object send) {
        enqueue(api.uploadDialInstall(send), callback);
    }

    public <T> void uploadChinaDialInstall(Object send, MyCallback<T> cb) {
        enqueue(api.uploadChinaDialInstall(send), cb);
    }

    public <T> void getDeviceConfigOversea(String country, String model, MyCallback<T> cb) {
        enqueue(api.getDeviceConfigOversea(country, model), cb);
    }

    public <T> void uploadMentalHealthData(Object record, MyCallback<T> cb) {
        enqueue(api.uploadMentalHealthData(record), cb);
    }

    /** The cloud's records of the user from startDate to endDate are kept in TB_mentalhealth_data, then handed on. */
    @SuppressWarnings("unchecked")
    public void downloadMentalHealthData(long uid, String startDate, String endDate) {
        // The constructor's raw callback is treated as a MyCallback<MentalHealthCode2>. Its own
        // type argument does not matter, because the wrapper below decides what it receives.
        final MyCallback<MentalHealthCode2> cb = callback;
        // Object: the answer's text, whatever its data holds.
        enqueue(api.downloadMentalHealthData(uid, startDate, endDate), new MyCallback<Object>() {
            @Override
            public void onSuccess(Object body) {
                MentalHealthCode2 month = ROWS.fromJson((String) body, MentalHealthCode2.class);
                // An answer with no data list counts as failure. The message carries the answer's
                // return code, which is -1 if it had none.
                if (month == null || month.getData() == null) {
                    if (cb != null) cb.onFail(new IOException("return code " + returnCode((String) body)));
                    return;
                }
                for (TB_mentalhealth_data row : month.getData()) {
                    // Stamping the requested uid on each row makes the rows match the where-clause
                    // below.
                    row.setUid(uid);
                    // A scored record shows its score (0); one without waits for its analysis (1), or failed it (2).
                    String grade = row.getGradeInfo(), error = row.getERROR();
                    // For example, grade "72" gives 0. Grade "null" with an empty error gives 1,
                    // and no grade with any error text gives 2.
                    row.setFlag(grade != null && !grade.isEmpty() && !grade.equals("null") ? 0 : error == null || error.isEmpty() ? 1 : 2);
                    // LitePal updates the row with the same uid, data_from and unixTime, or
                    // inserts it if none exists, so downloading an overlapping range again adds no
                    // duplicates.
                    row.saveOrUpdate("uid=? and data_from=? and unixTime=?", "" + uid, String.valueOf(row.getData_from()), "" + row.getUnixTime());
                }
                // cb hears of success only after every row is saved, and it gets the parsed
                // answer, whose rows now carry uid and flag.
                if (cb != null) cb.onSuccess(month);
            }

            @Override
            public void onFail(Throwable e) {
                if (cb != null) cb.onFail(e);
            }
        });
    }

    public void bpMeasure_File(long uid, String startTime, String endTime, String info, File file) {
        // Each value becomes a text/plain part through String.valueOf, so a uid of 42 is sent as
        // "42".
        enqueue(api.bpMeasureFile(text(uid), text(startTime), text(endTime), text(info), part(file)), callback);
    }

    public void bpMeasure_FileTest(long uid, String startTime, String endTime, String info, File file) {
        enqueue(api.bpMeasureFileTest(text(uid), text(startTime), text(endTime), text(info), part(file)), callback);
    }

    public void uploadBleLogFile(long logTime, String fileName, File file) {
        enqueue(api.uploadBleLogFile(text(logTime), text(fileName), part(file)), callback);
    }

    /** Downloads url into the app's storage root + dirPath + fileName; onSuccess gets the path. */
    public void downAndSaveFile(String url, String dirPath, String fileName) {
        final MyCallback cb = callback;
        api.download(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    // The HTTP failure is reported before any file is created, so no empty file is
                    // left behind.
                    cb.onFail(new IOException("HTTP " + response.code()));
                    return;
                }
                // dirPath is joined to the root as given. The root ends in a slash and File adds
                // one before fileName, so "dial" gives root/dial/fileName.
                File dir = new File(rootPath() + dirPath);
                File out = new File(dir, fileName);
                // The result of mkdirs is not checked. If the folder is missing, opening the
                // stream throws and ends in the delete-and-fail branch.
                dir.mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
                } catch (IOException e) {
                    // The partial file is removed, so no truncated download stays at that path.
                    out.delete();
                    cb.onFail(e);
                    return;
                }
                cb.onSuccess(out.getAbsolutePath());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                cb.onFail(t);
            }
        });
    }

    private static String rootPath() {
        // getExternalFilesDir returns null when shared storage is unavailable, and the internal
        // files dir is used instead.
        File root = ContextUtil.app.getExternalFilesDir(null);
        return (root != null ? root : ContextUtil.app.getFilesDir()).getAbsolutePath() + "/";
    }

    private static RequestBody text(Object value) {
        return RequestBody.create(TEXT, String.valueOf(value));
    }

    private static MultipartBody.Part part(File file) {
        return MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(FILE, file));
    }

    /**
     * With a null cb the request is still sent, but its answer and any failure are dropped.
     */
    private static <T> void enqueue(Call<ResponseBody> call, MyCallback<T> cb) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                if (cb != null) deliver(response, cb);
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                if (cb != null) cb.onFail(t);
            }
        });
    }

    /**
     * deliver reads the body once and then reports. For an Integer callback the return code alone
     * decides success or failure. For other types, onSuccess gets the parsed value once parsing
     * works, and the code only picks the extra onNewError or onNewSuccess call.
     */
    static <T> void deliver(Response<ResponseBody> response, MyCallback<T> cb) {
        Type type = typeOf(cb);
        String body;
        int code;
        T value;
        BaseT<T> envelope;
        try {
            // A non-2xx status or a missing body ends in the catch, so cb gets onFail and nothing
            // else.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            body = response.body().string();
            // A body that is not a JSON object, or a code that is not a number, throws here and
            // also ends in onFail.
            code = returnCode(body);
            value = parse(body, type);
            // The envelope is parsed last and fails quietly, so an answer whose data does not fit
            // T still reaches onSuccess.
            envelope = envelope(body, type);
        } catch (Exception e) {
            cb.onFail(e);
            return;
        }
        // For example, {"retCode":3} sent to a MyCallback<Integer> gives onNewError(3) and then
        // onFail("return code 3"). With retCode 0 it gives onSuccess(0).
        if (type == Integer.class) {
            if (code == 0) {
                cb.onSuccess(value);
            } else {
                cb.onNewError(code);
                cb.onFail(new IOException("return code " + code));
            }
            return;
        }
        // Here onSuccess runs even for a nonzero code. {"retCode":3,"data":null} sent to a String
        // callback gives onSuccess with the text, then onNewError(3).
        cb.onSuccess(value);
        // A body with no code has code -1, so it takes the onNewError path too.
        if (code != 0) cb.onNewError(code);
        else if (envelope != null) cb.onNewSuccess(envelope);
    }

    /** The answer as an envelope of T; null when its data is no T (the callback's T is the whole answer, as for uploads). */
    private static <T> BaseT<T> envelope(String body, Type type) {
        try {
            // The envelope type BaseT<type> is built at run time. For Object, data comes back as
            // Gson's generic maps and lists, and for a concrete type, data that does not fit
            // throws and yields null.
            return GSON.fromJson(body, TypeToken.getParameterized(BaseT.class, type).getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T parse(String body, Type type) {
        // String and Object callbacks get the raw text and parse it themselves.
        if (type == String.class || type == Object.class) return (T) body;
        // Integer callbacks get only the return code, never anything from the data.
        if (type == Integer.class) return (T) Integer.valueOf(returnCode(body));
        // Other types are read from the whole answer, not from its data field, so such a class
        // must carry its own retCode, as the answer classes here do.
        return GSON.fromJson(body, type);
    }

    /** The answer's return code (ReturnCode or retCode); -1 when it has none. */
    static int returnCode(String body) {
        JsonObject o = JsonParser.parseString(body).getAsJsonObject();
        // ReturnCode wins when both keys are present. A JSON null code makes getAsInt throw.
        JsonElement code = o.has("ReturnCode") ? o.get("ReturnCode") : o.get("retCode");
        return code == null ? -1 : code.getAsInt();
    }

    /** The type that a callback's class gives to MyCallback (Object when raw or unknown). */
    static Type typeOf(MyCallback<?> cb) {
        // For example, a callback declared as MyCallback<Integer> gives Integer.class. A
        // generic-array or wildcard argument falls back to Object.
        Type t = resolve(cb.getClass(), new HashMap<>());
        return t instanceof Class || t instanceof ParameterizedType ? t : Object.class;
    }

    private static Type resolve(Class<?> c, Map<TypeVariable<?>, Type> vars) {
        // Only interfaces the class itself declares are checked. An interface that extends
        // MyCallback is not searched, so a callback reached only that way resolves to Object.
        for (Type t : c.getGenericInterfaces()) {
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == MyCallback.class) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                // A type variable is looked up in the bindings carried up from subclasses. For
                // example, class A<X> implements MyCallback<X>, reached from B extends A<String>,
                // gives String.
                return arg instanceof TypeVariable ? vars.getOrDefault(arg, Object.class) : arg;
            }
        }
        Type sup = c.getGenericSuperclass();
        if (sup instanceof ParameterizedType) {
            Class<?> raw = (Class<?>) ((ParameterizedType) sup).getRawType();
            Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
            TypeVariable<?>[] params = raw.getTypeParameters();
            Map<TypeVariable<?>, Type> next = new HashMap<>();
            for (int i = 0; i < params.length; i++) {
                // A variable argument is replaced from the current bindings, so a type passes up
                // through several generic levels, and an unbound variable becomes Object.
                next.put(params[i], args[i] instanceof TypeVariable ? vars.getOrDefault(args[i], Object.class) : args[i]);
            }
            return resolve(raw, next);
        }
        // A plain superclass is searched with no bindings. Reaching Object, whose superclass is
        // null, ends the search with Object.
        return sup instanceof Class ? resolve((Class<?>) sup, new HashMap<>()) : Object.class;
    }
}
