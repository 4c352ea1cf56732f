// Stand-in for the HTTP client (a Retrofit-like builder of services), with a String body converter.
package m;

import java.lang.reflect.Proxy;
import java.net.URL;

/** b(service) makes an interface whose @m.h0.f_2 methods return a d_2 that GETs baseUrl + path. */
public class e0 {

    public final String baseUrl;

    public e0(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @SuppressWarnings("unchecked")
    public <T> T b(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                    m.h0.f_2 get = method.getAnnotation(m.h0.f_2.class);
                    if (get == null) throw new IllegalArgumentException("No @f_2 path on " + method);
                    return new d_2<>(new URL(new URL(baseUrl), get.value()));
                });
    }
}
