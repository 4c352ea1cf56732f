package app.template.list;

/**
 * Neither call takes arguments, and the String result leaves JSON parsing to the caller.
 */
public interface ApiService {


    @m.h0.f_2("stickerhome/index.php")
    m.d_2<String> fetchStickerHome(

    );

    @m.h0.f_2("templatehome/index.php")
    m.d_2<String> fetchTemplateHome();
}
