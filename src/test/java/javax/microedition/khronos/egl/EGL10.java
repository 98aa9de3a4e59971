/*
 * Declares the EGL10 calls and handle constants that code under test compiles against.
 * EGLContext.getEGL() returns a dynamic proxy of this interface, so every method here is answered
 * by that proxy's switch.
 */
package javax.microedition.khronos.egl;

/** Test replacement for android-all's EGL10, whose constants need native EGL; javac inlines the int constants. */
public interface EGL10 extends EGL {
  /**
   * Every handle constant is null, which is also what the proxy returns from each method declared
   * to return a display, context or surface.
   */
  Object EGL_DEFAULT_DISPLAY = null;
  EGLContext EGL_NO_CONTEXT = null;
  EGLDisplay EGL_NO_DISPLAY = null;
  EGLSurface EGL_NO_SURFACE = null;

  /**
   * The proxy writes 1 into num[0] when num is not null and returns true, leaving configs
   * untouched.
   */
  boolean eglChooseConfig(EGLDisplay d, int[] attribs, EGLConfig[] configs, int size, int[] num);
  boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object pixmap);
  EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] attribs);
  EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] attribs);
  EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object pixmap, int[] attribs);
  EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object window, int[] attribs);
  boolean eglDestroyContext(EGLDisplay d, EGLContext c);
  boolean eglDestroySurface(EGLDisplay d, EGLSurface s);
  boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attrib, int[] value);
  boolean eglGetConfigs(EGLDisplay d, EGLConfig[] configs, int size, int[] num);
  EGLContext eglGetCurrentContext();
  EGLDisplay eglGetCurrentDisplay();
  EGLSurface eglGetCurrentSurface(int readdraw);
  EGLDisplay eglGetDisplay(Object nativeDisplay);
  /**
   * Through the proxy this returns 0x3000; no other method here returns int.
   */
  int eglGetError();
  boolean eglInitialize(EGLDisplay d, int[] version);
  boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c);
  boolean eglQueryContext(EGLDisplay d, EGLContext c, int attrib, int[] value);
  String eglQueryString(EGLDisplay d, int name);
  boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int attrib, int[] value);
  boolean eglReleaseThread();
  boolean eglSwapBuffers(EGLDisplay d, EGLSurface s);
  boolean eglTerminate(EGLDisplay d);
  boolean eglWaitGL();
  boolean eglWaitNative(int engine, Object bindTarget);
}
