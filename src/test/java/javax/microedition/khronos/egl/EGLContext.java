package javax.microedition.khronos.egl;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

/** Test replacement for android-all's EGLContext (native EGL): getEGL() gives an EGL10 that succeeds and does nothing. */
public abstract class EGLContext {
  private static final EGL EGL = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[] {EGL10.class}, (p, m, a) -> {
    switch (m.getName()) {
      case "eglChooseConfig": if (a[4] != null) ((int[]) a[4])[0] = 1; return true;
      case "eglInitialize": case "eglTerminate": return true;
      default: return m.getReturnType() == int.class ? 0x3000 : zero(m.getReturnType());
    }
  });

  /** The zero value of a return type: 0, false or null. */
  public static Object zero(Class<?> type) {
    return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
  }

  public static EGL getEGL() { return EGL; }

  public abstract GL getGL();
}
