package obfuscated.cache.pages;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app server's requests. Each answer is a JSON object of strings.
 */
public interface ServerApi {
    /** The app's settings for a package. */
    @GET("app/settings")
    Call<HashMap> requestByPackage(@Query("package_name") String packageName);

    /** The member and back-press ad fields for the package in params. */
    @FormUrlEncoded
    @POST("app/params")
    Call<HashMap> requestWithParams(@FieldMap HashMap<String, String> params);

    /** Stores this device's record (token, OS level, model...). */
    @FormUrlEncoded
    @POST("device")
    Call<HashMap> sendDeviceInfo(@FieldMap HashMap<String, String> params);
}
