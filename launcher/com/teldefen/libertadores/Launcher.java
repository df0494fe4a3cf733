package com.teldefen.libertadores;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric as a phone would: the manifest's launcher activity started with the
 * launcher intent, the main looper kept running in real time, each activity that the top one starts
 * created and shown, and a finished one taken off to show the one below. It takes the user's steps
 * from the system property "steps", separated by ";": wait S, tap ID, menu ID, page N, back, shot FILE.
 * After each step it prints the top activity, the texts on its screen and any new toast.
 * The score server stand-in (stubs/servidor.sh) gives the app its data.
 * Not a test: mvn -B test -Dtest=Launcher -Dsteps="wait 6; tap btnGrupos; shot grupos.png"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	private final Deque<ActivityController<? extends Activity>> pilha = new ArrayDeque<>();
	private int toasts;
	private final StringBuilder novosToasts = new StringBuilder();

	@Test
	public void run() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		abrir(launcher);
		for (String passo : System.getProperty("steps", "wait 6").split(";")) {
			String[] p = passo.trim().split("\\s+", 2);
			Activity topo = topo();
			switch (p[0]) {
			case "wait":
				rodar((long) (Double.parseDouble(p[1]) * 1000));
				break;
			case "tap":
				topo.findViewById(id(p[1])).performClick();
				break;
			case "menu":
				shadowOf(topo).clickMenuItem(id(p[1]));
				break;
			case "page":
				achar(topo.getWindow().getDecorView(), ViewPager.class).setCurrentItem(Integer.parseInt(p[1]), false);
				break;
			case "back":
				topo.onBackPressed();
				break;
			case "shot":
				View tela = topo.getWindow().getDecorView();
				Bitmap imagem = Bitmap.createBitmap(tela.getWidth(), tela.getHeight(), Bitmap.Config.ARGB_8888);
				tela.draw(new Canvas(imagem));
				try (FileOutputStream saida = new FileOutputStream(p[1])) {
					imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
				}
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + passo);
			}
			rodar(300);
			imprimir(passo.trim());
		}
	}

	/** Runs the main looper in real time for the given milliseconds, following the activities. */
	private void rodar(long ms) throws Exception {
		long fim = System.currentTimeMillis() + ms;
		do {
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				novosToasts.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Intent iniciada = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (iniciada != null) {
				if (iniciada.getComponent() == null) {
					System.out.println("started outside the app: " + iniciada);
				} else {
					if (!pilha.isEmpty()) {
						pilha.peek().pause().stop();
					}
					abrir(iniciada);
				}
			}
			while (pilha.size() > 0 && topo().isFinishing()) {
				pilha.pop().pause().stop().destroy();
				if (pilha.size() > 0) {
					pilha.peek().restart().start().resume();
				}
			}
		} while (System.currentTimeMillis() < fim);
	}

	private void abrir(Intent intent) throws Exception {
		Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		pilha.push(Robolectric.buildActivity(classe, intent).setup());
	}

	private Activity topo() {
		if (pilha.isEmpty()) {
			throw new IllegalStateException("no activity is left");
		}
		return pilha.peek().get();
	}

	/** The id of a view or menu item by its name, whatever R type holds it. */
	private static int id(String nome) throws Exception {
		for (Class<?> tipo : R.class.getClasses()) {
			try {
				Field campo = tipo.getField(nome);
				if (campo.getType() == int.class) {
					return campo.getInt(null);
				}
			} catch (NoSuchFieldException e) {
				// not in this type
			}
		}
		throw new IllegalArgumentException("no id named " + nome);
	}

	private static <T extends View> T achar(View view, Class<T> tipo) {
		if (tipo.isInstance(view)) {
			return tipo.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T achado = achar(((ViewGroup) view).getChildAt(i), tipo);
				if (achado != null) {
					return achado;
				}
			}
		}
		return null;
	}

	private void imprimir(String passo) {
		StringBuilder textos = new StringBuilder();
		if (!pilha.isEmpty()) {
			juntarTextos(topo().getWindow().getDecorView(), textos);
		}
		System.out.println("== " + passo + " -> " + (pilha.isEmpty() ? "(no activity)" : topo().getClass().getSimpleName()));
		System.out.println(textos);
		System.out.print(novosToasts);
		novosToasts.setLength(0);
	}

	private static void juntarTextos(View view, StringBuilder textos) {
		if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			textos.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				juntarTextos(((ViewGroup) view).getChildAt(i), textos);
			}
		}
	}
}
