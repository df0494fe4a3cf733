/*
 * Plain data holder for one row of GolsJogoAdapter's list: four text fields shown as given and one
 * image resource id, with no logic or checks in the setters.
 */
package classes;

public class GolsJogo {
	
	 private String Min;
	 private String Tempo;
	 private String Jogador;
	 private String Forma;
	 /**
	  * Drawable resource id that the adapter passes straight to setImageResource.
	  */
	 private int imgTime;

	public int getimgTime() {
		return imgTime;
	}
	
	public void setimgTime(int novoimgTime) {
		imgTime = novoimgTime;
	}
	 
	 public String getMin() {
			return Min;
		}
		
		public void setMin(String novoMin) {
			this.Min = novoMin;
		}

	 public String getTempo() {
		return Tempo;
		}
	
	 public void setTempo(String novoTempo) {
		this.Tempo = novoTempo;
	    }

		public String getJogador() {
			return Jogador;
		}
		
		public void setJogador(String novoJogador) {
			this.Jogador = novoJogador;
		}
		
		public String getForma() {
			return Forma;
		}
		
		public void setForma(String novoForma) {
			this.Forma = novoForma;
		}

}
