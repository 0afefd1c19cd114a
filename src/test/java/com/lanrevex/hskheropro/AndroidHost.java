// Stand-in for the Android device under Robolectric: the GL render thread, the touch screen and the start command.
package com.lanrevex.hskheropro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Stand-in for the Android host (device, GL thread and touch screen) under Robolectric: builds
 * AndroidLauncher as Android does, plays the GL render thread by calling the renderer's callbacks
 * frame by frame with a GL that accepts every call, delivers taps as MotionEvents to the libGDX
 * view and prints what the screen holds. Run on taps a person gives:
 * mvn -q test -Dtest=AndroidHost -Dtaps="82,360 restart 400,600"
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidHost
{
    ActivityController<AndroidLauncher> controller;
    AndroidLauncher activity;
    AndroidGraphics graphics;
    private final GL10 gl10 = gl(GL10.class);

    /** Starts the app as Android does and draws its first frame. */
    public AndroidHost start()
    {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.setGL20(gl(GL20.class)); // before onSurfaceCreated, so it is kept
        graphics.onSurfaceCreated(gl10, new EGLConfig() {});
        graphics.onSurfaceChanged(gl10, 480, 800); // HSKHero.create() runs here
        frames(1);
        return this;
    }

    /** Closes the app (its prefs stay) and starts it again. */
    public void restart()
    {
        AtomicBoolean pump = new AtomicBoolean(true);
        Thread renderThread = new Thread(() -> { while (pump.get()) { graphics.onDrawFrame(gl10); sleep(5); } });
        renderThread.start();
        activity.finish();
        controller.pause().stop().destroy();
        pump.set(false);
        try { renderThread.join(); } catch (InterruptedException e) { throw new RuntimeException(e); }
        start();
    }

    public void frames(int n)
    {
        for (int i = 0; i < n; i++) graphics.onDrawFrame(gl10);
    }

    /** Draws frames at about 30 a second for the given time, so timers and actions run. */
    public void run(float seconds)
    {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) { frames(1); sleep(33); }
    }

    /** A tap at screen pixels (y from the top), handled at the next frame. */
    public void tap(float x, float y)
    {
        long t = SystemClock.uptimeMillis();
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(1);
    }

    public void tap(Actor actor)
    {
        Vector2 centre = centre(actor);
        tap(centre.x, centre.y);
    }

    public BaseScreen screen()
    {
        return (BaseScreen) ((HSKHero) activity.getApplicationListener()).getScreen();
    }

    static Vector2 centre(Actor actor)
    {
        return actor.localToScreenCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
    }

    /** The screen's class, its visible actors in drawing order, and any activity the app started. */
    public String describe()
    {
        StringBuilder out = new StringBuilder(screen().getClass().getSimpleName()).append('\n');
        for (Actor actor : screen().mainStage.getActors()) {
            String what = null;
            if (actor instanceof Label) what = "\"" + ((Label) actor).getText() + "\"";
            else if (actor instanceof BaseActor && ((BaseActor) actor).region != null)
                what = ((BaseActor) actor).region.getTexture().toString(); // the image's path
            if (what == null || !actor.isVisible() || what.equals("\"\"")) continue;
            Vector2 c = centre(actor);
            out.append(String.format("  %s at %.0f,%.0f alpha %.2f%n", what, c.x, c.y, actor.getColor().a));
        }
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; )
            out.append("  started ").append(i.getAction()).append(' ').append(i.getDataString()).append('\n');
        return out.toString();
    }

    /**
     * The start command: the app on the taps in -Dtaps, printing the screen after each step.
     * -Dtaps=@FILE follows FILE instead, taking each step as it is appended, until "quit".
     */
    @Test
    public void startWithTaps() throws IOException
    {
        String taps = System.getProperty("taps", "");
        boolean follow = taps.startsWith("@");
        BufferedReader steps = new BufferedReader(follow ? new FileReader(taps.substring(1)) : new StringReader(taps.trim().replaceAll("\\s+", "\n")));
        start();
        run(1.5f);
        System.out.print("start: " + describe());
        for (String step; !"quit".equals(step = steps.readLine()); ) {
            if (step == null && !follow) break;
            if (step == null || step.trim().isEmpty()) { run(0.2f); continue; }
            step = step.trim();
            if (step.equals("restart")) restart();
            else tap(Float.parseFloat(step.split(",")[0]), Float.parseFloat(step.split(",")[1]));
            run(1.5f);
            System.out.print(step + ": " + describe());
        }
    }

    static void sleep(long ms)
    {
        try { Thread.sleep(ms); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }

    /** A GL that accepts every call: objects get ids, shaders compile, GL_VERSION reads 2.0. */
    @SuppressWarnings("unchecked")
    private static <T> T gl(Class<T> type)
    {
        AtomicInteger ids = new AtomicInteger(1);
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                case "toString": return "host GL";
                case "glGetString": return (Integer) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0 host" : "";
                case "glCreateShader": case "glCreateProgram": case "glGenTexture": case "glGenBuffer":
                case "glGenFramebuffer": case "glGenRenderbuffer": return ids.getAndIncrement();
                case "glGenBuffers": case "glGenTextures": {
                    IntBuffer out = (IntBuffer) args[1];
                    for (int i = 0; i < (Integer) args[0]; i++) out.put(out.position() + i, ids.getAndIncrement());
                    return null;
                }
                case "glGetShaderiv": case "glGetProgramiv": {
                    int name = (Integer) args[1];
                    ((IntBuffer) args[2]).put(((IntBuffer) args[2]).position(),
                            name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
                    return null;
                }
                case "glGetIntegerv": {
                    IntBuffer out = (IntBuffer) args[1];
                    out.put(out.position(), (Integer) args[0] == GL20.GL_MAX_TEXTURE_SIZE ? 4096 : 0);
                    return null;
                }
                case "glGetShaderInfoLog": case "glGetProgramInfoLog": return "";
                case "glGetUniformLocation": case "glGetAttribLocation": return 1;
                case "glCheckFramebufferStatus": return GL20.GL_FRAMEBUFFER_COMPLETE;
            }
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == float.class) return 0f;
            return r == String.class ? "" : null;
        });
    }
}
