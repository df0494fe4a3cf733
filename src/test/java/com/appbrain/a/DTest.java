/*
 * Runs under Robolectric against the adapter `d`, built over an ArrayAdapter of rows named "linha
 * N". The helpers add numbered rows and list the combined positions whose getItemPosition is -1.
 * Each test compares these lists as the rows change: how every position maps to a row or a slot,
 * how far apart slots lie as rows are added before and after the looper clock passes 120 s, and
 * what is left after rows are removed or the data set is invalidated. The assertions are bounds
 * and relations rather than fixed positions.
 */
package com.appbrain.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.appbrain.AppBrainBanner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The list adapter that places ad slots among the rows of another; it places them at random, so
 * these tests check what holds whatever the draw. */
@RunWith(RobolectricTestRunner.class)
public class DTest {

	/**
	 * JUnit makes a new instance for each test, so every test starts from an empty row list.
	 */
	final ArrayAdapter<String> linhas = new ArrayAdapter<>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1);

	/**
	 * Numbering continues from the current count, so a row's text is "linha" plus its row index;
	 * after 200 rows, acrescentar(11) adds "linha 200" to "linha 210".
	 */
	void acrescentar(int quantas) {
		int inicio = linhas.getCount();
		for (int i = inicio; i < inicio + quantas; i++) {
			linhas.add("linha " + i);
		}
	}

	/**
	 * Positions come out in ascending order, and the tests treat each one as a slot; the rest of
	 * the list is rows.
	 */
	static List<Integer> espacos(d anuncios) {
		List<Integer> espacos = new ArrayList<>();
		for (int p = 0; p < anuncios.getCount(); p++) {
			if (anuncios.getItemPosition(p) == -1) {
				espacos.add(p);
			}
		}
		return espacos;
	}

	@Test
	public void rowsAndSlotsAreMappedThroughGetItemPosition() {
		acrescentar(200);
		d anuncios = new d(RuntimeEnvironment.getApplication(), linhas);
		List<Integer> espacos = espacos(anuncios);
		assertFalse(espacos.isEmpty());
		// Each slot adds exactly one position on top of the 200 rows.
		assertEquals(200 + espacos.size(), anuncios.getCount());

		// linha is the row index expected at the next position that is not a slot, so the rows
		// must come out in order with only the slots between them.
		int linha = 0;
		for (int p = 0; p < anuncios.getCount(); p++) {
			if (espacos.contains(p)) {
				assertNull(anuncios.getItem(p));
				assertEquals(-1, anuncios.getItemId(p));
				assertEquals(-1, anuncios.getItemViewType(p));
				assertFalse(anuncios.isEnabled(p));
				FrameLayout espaco = (FrameLayout) anuncios.getView(p, null, null);
				assertTrue(espaco.getChildAt(0) instanceof AppBrainBanner);
				// The test requires the very same FrameLayout back for the same position, even
				// though no convertView is passed.
				assertSame(espaco, anuncios.getView(p, null, null));
			} else {
				assertEquals(linha, anuncios.getItemPosition(p));
				assertEquals("linha " + linha, anuncios.getItem(p));
				assertEquals(linha, anuncios.getItemId(p));
				// Rows report view type 0 and slots report -1, as checked above.
				assertEquals(0, anuncios.getItemViewType(p));
				assertTrue(anuncios.isEnabled(p));
				assertEquals("linha " + linha, ((TextView) anuncios.getView(p, null, null)).getText());
				linha++;
			}
		}
	}

	@Test
	public void slotsGoOnlyOverNewRowsAtTheSettingsDistancesAndLeaveWithTheRows() {
		acrescentar(200);
		d anuncios = new d(RuntimeEnvironment.getApplication(), linhas);
		List<Integer> primeiros = espacos(anuncios);
		// The first slot needs more than 10 rows before it (the time rule holds at once); the next
		// ones, within 120 s, more than 40 places from the last.
		assertTrue(primeiros.get(0) >= 10);
		for (int i = 1; i < primeiros.size(); i++) {
			assertTrue(primeiros.toString(), primeiros.get(i) - primeiros.get(i - 1) > 40);
		}

		// The 200 rows added here must leave every earlier slot where it was, and any new slot
		// must lie past the old rows.
		acrescentar(200);
		List<Integer> todos = espacos(anuncios);
		assertEquals(primeiros, todos.subList(0, primeiros.size()));
		// The old rows sit at indexes 0 to 199 plus one extra position for each earlier slot; with
		// 3 slots, the last old row is at 202.
		int ultimaLinhaAntiga = 199 + primeiros.size();
		for (int i = primeiros.size(); i < todos.size(); i++) {
			assertTrue(todos.get(i) > ultimaLinhaAntiga);
		}

		// Rows added later, past 120 s, bring slots again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
		int antes = espacos(anuncios).size();
		// Rows are added 11 at a time, for at most 400 rounds, until a new slot appears. antes is
		// then that slot's index in depois.
		for (int i = 0; i < 400 && espacos(anuncios).size() == antes; i++) {
			acrescentar(11);
		}
		List<Integer> depois = espacos(anuncios);
		assertTrue(depois.get(antes) - depois.get(antes - 1) > 10);
	}

	@Test
	public void shrinkingKeepsOnlySlotsWithinTheRowsAndInvalidatingDropsThemAll() {
		// Removing "linha 399" down to "linha 150" leaves rows 0 to 149.
		acrescentar(400);
		d anuncios = new d(RuntimeEnvironment.getApplication(), linhas);
		for (int i = 399; i >= 150; i--) {
			linhas.remove("linha " + i);
		}
		List<Integer> espacos = espacos(anuncios);
		for (int i = 0; i < espacos.size(); i++) {
			// The value espacos.get(i) - i counts the rows before the i-th slot. For example, a
			// slot at position 160 with index 10 has 150 rows before it, the most allowed.
			assertTrue(espacos.get(i) - i <= 150);
		}
		assertEquals(150 + espacos.size(), anuncios.getCount());

		linhas.notifyDataSetInvalidated();
		// After invalidation, the count equals the rows alone, so no slot is left.
		assertEquals(150, anuncios.getCount());
	}
}
