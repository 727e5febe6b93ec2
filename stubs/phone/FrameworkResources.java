/*
 * Stand-in for the phone maker's framework resource package (package id 0x0c), which the phone
 * loads into every app and Robolectric does not. Its drawables are answered with solid
 * placeholders: the list's expanded arrow (0x0C08047D) in one colour, any other (the collapsed
 * arrow, 0x0C08047C) in another. Every other id goes to the real Resources. Registered in
 * src/test/resources/robolectric.properties.
 */
package phone;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(Resources.class)
public class FrameworkResources extends ShadowResources {
    private static final int VENDOR_PACKAGE = 0x0c;
    private static final int ARROW_EXPANDED = 0x0C08047D;

    @RealObject
    private Resources resources;

    @Implementation
    protected Drawable getDrawable(int id, Resources.Theme theme) {
        if (id >>> 24 == VENDOR_PACKAGE) {
            return new ColorDrawable(id == ARROW_EXPANDED ? 0xFF1E88E5 : 0xFF9E9E9E);
        }
        return reflector(ResourcesReflector.class, resources).getDrawable(id, theme);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        Drawable getDrawable(int id, Resources.Theme theme);
    }
}
