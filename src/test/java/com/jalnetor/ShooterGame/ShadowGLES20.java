/*
 * Stands in for GLES20 under Robolectric so the game's rendering setup runs without a GPU. One
 * counter hands out ids for buffers, textures, framebuffers, renderbuffers, shaders and programs
 * alike, so no two calls share an id while the class lives. Status queries report compiled
 * shaders, linked and validated programs and complete framebuffers, and calls not listed here do
 * nothing.
 */
package com.jalnetor.ShooterGame;

import static android.opengl.GLES20.*;

import android.opengl.GLES20;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** GLES20 without a GPU: fresh object ids, shaders that compile and link, GL strings; other calls stay no-ops. */
@Implements(GLES20.class)
public class ShadowGLES20 {
  /**
   * Starts at 1 so no id is 0, which GL reserves for no object.
   */
  private static int next = 1;

  static String string(int name) {
    switch (name) {
      case GL_VERSION: return "OpenGL ES 2.0 host";
      case GL_VENDOR: case GL_RENDERER: return "host";
      case GL_SHADING_LANGUAGE_VERSION: return "OpenGL ES GLSL ES 1.00";
      default: return "";
    }
  }

  private static void ids(int n, int[] a, int off) { for (int i = 0; i < n; i++) a[off + i] = next++; }
  /**
   * Writes by absolute index from the buffer's position, so the position itself does not move.
   */
  private static void ids(int n, IntBuffer b) { for (int i = 0; i < n; i++) b.put(b.position() + i, next++); }

  @Implementation protected static void glGenBuffers(int n, int[] a, int off) { ids(n, a, off); }
  @Implementation protected static void glGenBuffers(int n, IntBuffer b) { ids(n, b); }
  @Implementation protected static void glGenTextures(int n, int[] a, int off) { ids(n, a, off); }
  @Implementation protected static void glGenTextures(int n, IntBuffer b) { ids(n, b); }
  @Implementation protected static void glGenFramebuffers(int n, int[] a, int off) { ids(n, a, off); }
  @Implementation protected static void glGenFramebuffers(int n, IntBuffer b) { ids(n, b); }
  @Implementation protected static void glGenRenderbuffers(int n, int[] a, int off) { ids(n, a, off); }
  @Implementation protected static void glGenRenderbuffers(int n, IntBuffer b) { ids(n, b); }
  @Implementation protected static int glCreateShader(int type) { return next++; }
  @Implementation protected static int glCreateProgram() { return next++; }
  @Implementation protected static int glCheckFramebufferStatus(int target) { return GL_FRAMEBUFFER_COMPLETE; }
  @Implementation protected static String glGetShaderInfoLog(int shader) { return ""; }
  @Implementation protected static String glGetProgramInfoLog(int program) { return ""; }
  @Implementation protected static String glGetString(int name) { return string(name); }

  @Implementation protected static void glGetShaderiv(int shader, int p, IntBuffer b) {
    // Only GL_COMPILE_STATUS reads 1; any other query, such as an info log length, reads 0.
    b.put(b.position(), p == GL_COMPILE_STATUS ? 1 : 0);
  }

  @Implementation protected static void glGetProgramiv(int program, int p, IntBuffer b) {
    // Link and validate status read 1; other queries read 0, so a program reports no active
    // uniforms or attributes.
    b.put(b.position(), p == GL_LINK_STATUS || p == GL_VALIDATE_STATUS ? 1 : 0);
  }
}
