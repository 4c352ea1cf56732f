/*
 * Declares two Retrofit GET calls whose paths are resolved against the client's base URL and whose
 * bodies come back as raw Strings.
 */
package app.template.list;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {


    @GET("stickerhome/index.php")
    Call<String> fetchStickerHome();

    @GET("templatehome/index.php")
    Call<String> fetchTemplateHome();
}
