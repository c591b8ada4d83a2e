/*
 * Abstract request that takes headers, params, extras, attributes, callback and scene from a
 * RequestBuilder into final fields. The maps are assigned by reference, so changes made later
 * through the builder show up here.
 */
package garvetia;

import com.oplus.instant.router.Instant;
import com.oplus.instant.router.callback.Callback;

import java.util.HashMap;

public abstract class BaseRequest extends Instant.Req {
   public final HashMap headers;
   public final HashMap params;
   public final HashMap extras;
   public final HashMap attributes;
   public final Callback callback;
   public final String scene;

   public BaseRequest(RequestBuilder builder) {
      this.headers = builder.headers;
      this.params = builder.params;
      this.extras = builder.extras;
      this.attributes = builder.attributes;
      this.callback = builder.callback;
      this.scene = builder.scene;
   }
}
