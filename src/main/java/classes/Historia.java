/*
 * Plain data holder for one past season: a numeric year and a season label, a host, a score, and
 * the names of the first four places with an image resource id for each. It also holds two more
 * text fields. HistoriaAdapter reads the label, host, score, the four names and the four images to
 * fill one row. The setters store values as given, with no checks.
 */
package classes;

public class Historia {
	
	 /**
	  * Numeric year, kept apart from Temporada, which is the text the adapter actually shows in
	  * its year slot.
	  */
	 private int Ano;
	 private String Campeao;
	 private String Vice;
	 private String Placar;
	 private String Sede;
	 /**
	  * imgCampeao, imgVice, img3 and img4 hold drawable resource ids that the adapter passes to
	  * setImageResource.
	  */
	 private int imgCampeao;
	 private int imgVice;
	 private String GolCamp;
	 private String GolVice;
	 /**
	  * Kept as text, so the shown label is not limited to a single number the way the int Ano is.
	  */
	 private String Temporada;
	 private String Terceiro;
	 private String Quarto;
	 private int img3;
	 private int img4;
	 
	 public int getAno() {
		return Ano;
		}
	
	 public void setAno(int novoAno) {
		Ano = novoAno;
	    }  
	 
	 public String getCampeao() {
			return Campeao;
		}
		
		public void setCampeao(String novoCampeao) {
			Campeao = novoCampeao;
		}
	 
		public String getVice() {
			return Vice;
		}
		
		public void setVice(String novoVice) {
			Vice = novoVice;
		}
		
		public String getPlacar() {
			return Placar;
		}
		
		public void setPlacar(String novoPlacar) {
			this.Placar = novoPlacar;
		}
		
		public String getSede() {
			return Sede;
		}
		
		public void setSede(String novoSede) {
			this.Sede = novoSede;
		}
		
		public int getimgCampeao() {
			return imgCampeao;
		}
		
		public void setimgCampeao(int novoimgCampeao) {
			imgCampeao = novoimgCampeao;
		}
		
		public int getimgVice() {
			return imgVice;
		}
		
		public void setimgVice(int novoimgVice) {
			this.imgVice = novoimgVice;
		}
		
		public String getGolCamp() {
			return GolCamp;
		}
		
		public void setGolCamp(String novoGolCamp) {
			this.GolCamp = novoGolCamp;
		}	
		
		public String getGolVice() {
			return GolVice;
		}
		
		public void setGolVice(String novoGolVice) {
			this.GolVice = novoGolVice;
		}	
		
		public String getTemporada() {
			return Temporada;
		}
		
		public void setTemporada(String novoTemporada) {
			this.Temporada = novoTemporada;
		}
		
		public String getTerceiro() {
			return Terceiro;
		}
		
		public void setTerceiro(String novoTerceiro) {
			this.Terceiro = novoTerceiro;
		}	
		
		public String getQuarto() {
			return Quarto;
		}
		
		public void setQuarto(String novoQuarto) {
			this.Quarto = novoQuarto;
		}
		
		public int getimg3() {
			return img3;
		}
		
		public void setimg3(int novoimg3) {
			this.img3 = novoimg3;
		}
		
		public int getimg4() {
			return img4;
		}
		
		public void setimg4(int novoimg4) {
			this.img4 = novoimg4;
		}

}
