/*
 * Keeps one login record per email in the LitePal database and moves a user from a locally
 * generated uid to a server-issued one. saveLocalUid creates an offline record with uid 0 and a
 * shifted copy of the password. Later, syncRealUidFromService sends that record to the server on
 * an IO thread. On success, saveRealUid and changeLocalUid2Real rewrite the stored rows to the
 * real uid and set UserConfig's change-uid flag, which the main-thread observer reads to resync
 * device data. Separately, beginUploadLoginFile trims a login error log to its tail, zips it,
 * uploads it, and deletes the log and zip once the server answers.
 */
package com.pelmenex.my_module.contract;

import android.content.Context;
import android.text.TextUtils;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.base.RetCode;
import com.pelmenex.data_link.data.GlobalUserDataFetcher;
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.lib_common.ZipUtil;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.file.FileUtils;
import com.pelmenex.lib_common.toast.IvUtils;
import com.pelmenex.lib_common.utils.PathUtils;
import com.pelmenex.my_module.data.HealthGoalEntity;
import com.pelmenex.my_module.data.UserInfoEntity;
import com.pelmenex.my_module.data.UserLogin;
import com.pelmenex.my_module.healthy.network.request.SyncUidRequest;
import com.pelmenex.my_module.healthy.network.response.SyncUidCode;
import com.pelmenex.my_module.network.MyRetrofitClient;
import com.pelmenex.my_module.network.UserService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.nio.charset.Charset;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.litepal.crud.DataSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserLoginBiz {

    public UserLoginBiz() {}

    /**
     * Millis times 100 leaves two trailing zero digits, which then hold the random suffix 10 to 98
     * (nextInt(89) gives 0 to 88), and the fixed offset is added on top; two calls in the same
     * millisecond collide only if they draw the same suffix.
     */
    private long getLocalUid() {
        long current=System.currentTimeMillis();
        long suffix= 10+new Random().nextInt(89);
        return (current*100)+111000000000000000L+suffix;
    }

    public long saveLocalUid(String email, String password, int registType) {
        // An existing record for the email wins: its stored local uid is returned and nothing is
        // written, so repeated calls keep one id; a record made by saveRealUid returns 0 here.
        UserLogin userLogin = getOneUserLogin(email);
        if(userLogin != null){
            return userLogin.getLocal_uid();
        }
        long local_uid = getLocalUid();
        userLogin = new UserLogin();
        // haha holds the password shifted by secretResult, which uncryptResult reverses in
        // syncRealUid before sending it to the server.
        userLogin.setHaha(this.secretResult(password));
        // uid 0 marks the record as not yet synced; syncRealUid only contacts the server while uid
        // is not positive.
        userLogin.setUid(0L);
        userLogin.setError_times(1);
        userLogin.setEmail(email);
        // This date is sent later with the sync request as register_date.
        userLogin.setRegister_time(new DateUtil().getY_M_D());
        userLogin.setLocal_uid(local_uid);
        userLogin.setType(registType);
        userLogin.save();
        return local_uid;
    }

    public UserLogin getOneUserLogin(String email){
        // Returns the first record whose email column matches, or null if none; any further rows
        // with the same email are ignored.
        return DataSupport.where("email=?", email).findFirst(UserLogin.class);
    }

    public void changeLocalUid2Real(long localUid, long realUid){
        // Only the first UserInfoEntity and first HealthGoalEntity row carrying the local uid are
        // moved; a table with no such row is skipped.
        UserInfoEntity userInfoEntity = DataSupport.where("uid=?", String.valueOf(localUid)).findFirst(UserInfoEntity.class);
        if(userInfoEntity != null){
            userInfoEntity.setUid(realUid);
            userInfoEntity.update(userInfoEntity.getId());
        }
        HealthGoalEntity healthGoalEntity = DataSupport.where("uid=?", String.valueOf(localUid)).findFirst(HealthGoalEntity.class);
        if(healthGoalEntity != null){
            healthGoalEntity.setUid(realUid);
            healthGoalEntity.update(healthGoalEntity.getId());
        }
        ModuleRouteDeviceInfoService.getInstance().saveRealUid(localUid, realUid);
        UserConfig.getInstance().setNewUID(realUid);
        // Setting and saving this flag is what later makes the sync observer call
        // syncDataInfo(true).
        UserConfig.getInstance().setChangeUid(true);
        UserConfig.getInstance().save();
    }

    public void saveRealUid(String email, String password, long realUid){
        UserLogin userLogin ;
        // Server uids below 1000 are rejected and nothing is stored.
        if(realUid < 1000) return;
        userLogin = getOneUserLogin(email);
        if(userLogin != null){
            // Updates only when the uid changed or no password is stored, so a repeat call with
            // the same uid and a stored password does nothing.
            if(userLogin.getUid() != realUid || TextUtils.isEmpty(userLogin.getHaha())){
                userLogin.setUid(realUid);
                // From here haha holds the MD5Key form, not the shifted form that secretResult
                // writes.
                userLogin.setHaha(IvUtils.MD5Key(password));
                userLogin.update(userLogin.getId());
                this.changeLocalUid2Real(userLogin.getLocal_uid(), realUid);
            }
            return;
        }
        // No record yet: one is created for the real uid with local_uid 0 and no register time,
        // and changeLocalUid2Real is not called.
        userLogin = new UserLogin();
        userLogin.setEmail(email);
        userLogin.setHaha(IvUtils.MD5Key(password));
        userLogin.setUid(realUid);
        userLogin.setLocal_uid(0L);
        userLogin.setError_times(0);
        userLogin.save();
    }

    // Shifts every byte of the string by x
    public String secret(String src,int x){
        // Null and empty input both give an empty string.
        if(TextUtils.isEmpty(src)) return "";
        // getBytes uses the platform default charset while the result is decoded as ISO-8859-1, so
        // each shifted byte becomes exactly one char; byte addition wraps, e.g. 120 + 11 gives
        // -125, which ISO-8859-1 maps to U+0083.
        byte[] secretBytes= src.getBytes();
        for (int i=0;i<secretBytes.length; i++){
            secretBytes[i]+=x;
        }
        return new String(secretBytes, Charset.forName("ISO-8859-1"));
    }

    public String unSecret(String src,int x){
        if(TextUtils.isEmpty(src)) return "";
        // Reverses secret: ISO-8859-1 turns each char back into one byte, x is subtracted with the
        // same wrap (-125 - 11 gives 120), and the bytes are decoded with the default charset that
        // secret encoded with.
        byte[] bytes = src.getBytes(Charset.forName("ISO-8859-1"));
        for (int i = 0;i<bytes.length;i++){
            bytes[i]-=x;
        }
        return new String(bytes);
    }

    public String secretResult(String password){
        // The shift of 11 is shared with uncryptResult; the two must change together or stored
        // passwords no longer decode.
        return secret(password,11);
    }

    public String uncryptResult(String password){
        return unSecret(password,11);
    }

    public void syncRealUidFromService(final Context context){
        long current_uid = GlobalUserDataFetcher.getCurrentUid(context);
        // Runs only for a nonzero current uid of at most 1000; larger uids and 0 skip the sync
        // entirely.
        if(current_uid <= 1000 && current_uid != 0){
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    // syncRealUid runs on the IO scheduler; its network call is enqueued and
                    // returns at once, so onNext sees the change-uid flag as it stands when
                    // syncRealUid returns.
                    syncRealUid(context);
                    e.onNext("syncUid");
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String value) {
                    // On the main thread, a set flag triggers a full device data sync and is then
                    // cleared and saved, so it fires once per change.
                    if(UserConfig.getInstance().isChangeUid()){
                        ModuleRouteDeviceInfoService.getInstance().syncDataInfo(true);
                        UserConfig.getInstance().setChangeUid(false);
                        UserConfig.getInstance().save();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    private void syncRealUid(Context context){
        AwLog.e("DevUser", "运行的线程--> "+Thread.currentThread().getName());
        final String email = GlobalUserDataFetcher.getEmail(context);
        // With no record for the stored email, nothing happens.
        final UserLogin userLogin = getOneUserLogin(email);
        final String password;
        if(userLogin != null){
            // A positive uid means the record is already synced, so only the flag is cleared.
            if(userLogin.getUid() > 0) {
                UserConfig.getInstance().setChangeUid(false);
                UserConfig.getInstance().save();
            }else {
                UserService userService = MyRetrofitClient.getAPIRetrofit().create(UserService.class);
                // The password sent to the server is recovered from haha with uncryptResult, so
                // haha must still be in the shifted form here.
                password = this.uncryptResult(userLogin.getHaha());
                SyncUidRequest request = new SyncUidRequest();
                request.setEmail(userLogin.getEmail());
                request.setPwd(password);
                request.setRegister_date(userLogin.getRegister_time());
                userService.syncRealUid(request).enqueue(new Callback<SyncUidCode>() {
                    @Override
                    public void onResponse(Call<SyncUidCode> call, Response<SyncUidCode> response) {
                        if(response != null && response.body() != null){
                            // Only retCode 0 counts as success: the returned uid is stored and the
                            // rows keyed by the local uid are remapped to it. Failures and other
                            // codes leave uid at 0, so a later call tries again.
                            if(response.body().getRetCode() == 0){
                                long uid = response.body().getUid();
                                saveRealUid(email, password, uid);
                                changeLocalUid2Real(userLogin.getLocal_uid(), uid);
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<SyncUidCode> call, Throwable t) {
                    }
                });
            }
        }
    }

    public void beginUploadLoginFile(final Context context){
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // The file work runs on the IO scheduler instead of the caller's thread.
                uploadLoginFile(context);
                e.onNext("upLogin");
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public void uploadLoginFile(final Context context){
        String l_path = PathUtils.Companion.getExternalRootPath()+"Zeroner/vitality/log/l_error.txt";
        File file_error = new File(l_path);
        // Nothing is uploaded when the error log is absent.
        if(!file_error.exists()){
            return;
        }
        String l_path_2 = PathUtils.Companion.getExternalRootPath()+"Zeroner/vitality/log/l_error.zip";
        try {
            LineNumberReader reader = new LineNumberReader(new FileReader(l_path));
            // Skipping to the end makes getLineNumber count the line terminators without keeping
            // any text in memory.
            reader.skip(Long.MAX_VALUE);
            int lines=reader.getLineNumber();
            reader.close();
            // Keep only the last 700 lines of the log
            if (lines + 1 > 700 ){
                // n is the number of leading lines to drop: with 1000 terminators n is 301, so
                // readLine indexes 301 onward are kept, which is 699 lines if the file ends with a
                // newline or 700 if not.
                int n = lines-699;
                int j=0;
                StringBuilder content=new StringBuilder("");
                InputStream inStream = new FileInputStream(file_error);
                InputStreamReader inputStreamReader=new InputStreamReader(inStream);
                BufferedReader reader2=new BufferedReader(inputStreamReader);
                String line;
                while ((line=reader2.readLine())!=null){
                    if(j>=n){
                        content.append(line).append("\n");
                    }
                    j++;
                }
                inStream.close();
                String abs = PathUtils.Companion.getExternalRootPath()+"Zeroner/vitality/log/log_l_error.txt";
                File file2 = new File(abs);
                // Any earlier trimmed copy is deleted before the new content is written.
                if(file2.exists()){
                    file2.delete();
                }
                FileUtils.write2SDFromString_1("Zeroner/vitality/log/","log_l_error.txt",content.toString());
                // Switching l_path makes the zip below use the trimmed copy; if an IO error is
                // thrown before this line, the original log is zipped instead.
                l_path = abs;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Zips whichever path is current into l_error.zip; the upload happens only if zipping
        // reports success and the zip exists.
        boolean result = ZipUtil.zip(l_path,l_path_2);
        if(result){
            File file2 =new File(l_path_2);
            if(file2.exists()){
                uploadLoginZip(file2, GlobalUserDataFetcher.getCurrentUid(context), UserConfig.getInstance().getDevice());
            }
        }
    }

    private  void uploadLoginZip(File file ,long uid ,String device){
        // Builds its own Retrofit instance on the common OkHttp client and sends the zip as
        // multipart part aFile, along with the uid, the constant 101 and the device from
        // UserConfig.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        MultipartBody.Part s = MultipartBody.Part.createFormData("aFile", file.getName(), requestBody);
        OkHttpClient build = MyRetrofitClient.getCommonHttpClient();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.service.example:7789/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(build)
                .build();
        UserService service = retrofit.create(UserService.class);
        service.uploadLoginFile(uid, 101, device, s).enqueue(new Callback<RetCode>() {
            @Override
            public void onResponse(Call<RetCode> call, Response<RetCode> response) {
                // Any response with a body, whatever its code, deletes the original log and the
                // zip; on failure both stay, so the next uploadLoginFile finds the log and tries
                // again.
                if(response != null&&response.body() != null){
                    String l_path = PathUtils.Companion.getExternalRootPath()+"Zeroner/vitality/log/l_error.txt";
                    File file = new File(l_path);
                    if(file.exists()){
                        file.delete();
                    }
                    String l_path_2= PathUtils.Companion.getExternalRootPath()+"Zeroner/vitality/log/l_error.zip";
                    File file_zip= new File(l_path_2);
                    if(file_zip.exists()){
                        file_zip.delete();
                    }
                    AwLog.i("DevUser","login上传ok");
                }
            }
            @Override
            public void onFailure(Call<RetCode> call, Throwable t) {
            }
        });
    }
}
