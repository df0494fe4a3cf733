/*
 * Tests `u` under Robolectric. Its private fields cachedAd, loadTime and callbacks are set and
 * read through reflection, and results arrive through a callback that adds them to recebidos. The
 * expected loadTime values are derived from SystemClock.elapsedRealtime at assertion time, so they
 * rely on Robolectric's clock not moving while the test waits. Two tests drive the pick method
 * with weighted `b` values; the others drive requests and check what is handed on and what is
 * stored.
 */
package com.appbrain.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.SystemClock;

import com.appbrain.f.c.b;
import com.appbrain.f.c.h;
import com.teldefen.libertadores.Apoio;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad loader and cache; the ad server of the stand-in answers no ad. */
@RunWith(RobolectricTestRunner.class)
public class UTest {

	/**
	 * Each test gets a fresh instance, so the entry picked last never carries over from another
	 * test.
	 */
	final u anuncios = new u();
	final List<Object> recebidos = new ArrayList<>();
	final b guardado = new b(new String[] { "x" }, new int[] { 1 });

	/**
	 * getDeclaredField throws NoSuchFieldException if a field is renamed, so these names must
	 * follow `u`.
	 */
	Object campo(String nome) throws Exception {
		Field f = u.class.getDeclaredField(nome);
		f.setAccessible(true);
		return f.get(anuncios);
	}

	/**
	 * Ages the stored ad. For example, quando = now - 420000 makes it exactly seven minutes old.
	 */
	void guardar(b anuncio, long quando) throws Exception {
		Field d = u.class.getDeclaredField("cachedAd");
		d.setAccessible(true);
		d.set(anuncios, anuncio);
		Field f = u.class.getDeclaredField("loadTime");
		f.setAccessible(true);
		f.set(anuncios, quando);
	}

	/**
	 * The last argument is passed through as given; the cachedAd assertions below show whether the
	 * result was stored.
	 */
	void pedir(boolean guardar) {
		anuncios.a(RuntimeEnvironment.getApplication(), h.IN_STREAM_AD, "uma etiqueta com mais de vinte letras", recebidos::add, guardar);
	}

	@Test
	public void thePickIsWeightedAndSkipsTheEntryPickedLast() {
		b dois = new b(new String[] { "a", "b" }, new int[] { 1, 1 });
		// With two equal weights, the second pick must differ from the first and the third must
		// repeat the first.
		int primeira = anuncios.a(RuntimeEnvironment.getApplication(), dois);
		int segunda = anuncios.a(RuntimeEnvironment.getApplication(), dois);
		assertNotEquals(primeira, segunda);
		assertEquals(primeira, anuncios.a(RuntimeEnvironment.getApplication(), dois));

		assertEquals(0, anuncios.a(RuntimeEnvironment.getApplication(), new b(new String[] { "c" }, new int[] { 1 })));
		// This call follows a pick of "c", so -1 shows that the last pick is skipped even when it
		// is the only entry.
		assertEquals(-1, anuncios.a(RuntimeEnvironment.getApplication(), new b(new String[] { "c" }, new int[] { 9 })));
		// "c" was picked last and "a" weighs nothing: only "b" can come.
		b tres = new b(new String[] { "a", "b", "c" }, new int[] { 0, 5, 9 });
		// Twenty rounds give a random pick of "a" or "c" the chance to show.
		for (int i = 0; i < 20; i++) {
			anuncios.a(RuntimeEnvironment.getApplication(), new b(new String[] { "c" }, new int[] { 1 }));
			assertEquals(1, anuncios.a(RuntimeEnvironment.getApplication(), tres));
		}
	}

	@Test
	public void oneLoadCallsBackEveryWaitingCallbackAndStoresNoAdWithARetryInTwoMinutes() throws Exception {
		pedir(true);
		pedir(true);
		// Returns only after the serial AsyncTask executor and the main looper have run, so both
		// callbacks have arrived.
		Apoio.esperarAtualizacoes();
		assertEquals(2, recebidos.size());
		assertNull(recebidos.get(0));
		assertNull(recebidos.get(1));
		assertEquals(0, ((List<?>) campo("callbacks")).size());
		assertNull(campo("cachedAd"));
		// now - 420000 + 120000 = now - 300000, so the empty entry reaches the seven-minute age in
		// another 120000 ms.
		assertEquals(SystemClock.elapsedRealtime() - 420000L + 120000L, campo("loadTime"));
	}

	@Test
	public void aLoadThatIsNotToBeStoredLeavesTheCachedAd() throws Exception {
		guardar(guardado, SystemClock.elapsedRealtime());
		pedir(false);
		Apoio.esperarAtualizacoes();
		assertEquals(1, recebidos.size());
		assertNull(recebidos.get(0));
		assertSame(guardado, campo("cachedAd"));
	}

	@Test
	public void aCachedAdIsHandedOnAtOnceAndReloadedOnlyWhenOlderThanSevenMinutes() throws Exception {
		// An age of exactly 420000 ms hands the ad on at once and does not replace it, so only an
		// older age counts as stale.
		guardar(guardado, SystemClock.elapsedRealtime() - 420000L);
		pedir(true);
		assertSame(guardado, recebidos.get(0));
		Apoio.esperarAtualizacoes();
		assertSame(guardado, campo("cachedAd"));

		// One millisecond older triggers a reload. The no-ad answer clears cachedAd, and recebidos
		// stays at 2 because the cached hand-off was this request's only callback.
		guardar(guardado, SystemClock.elapsedRealtime() - 420001L);
		pedir(true);
		assertSame(guardado, recebidos.get(1));
		Apoio.esperarAtualizacoes();
		assertEquals(2, recebidos.size());
		assertNull(campo("cachedAd"));
	}
}
