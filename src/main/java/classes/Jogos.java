/*
 * Holds one match as plain fields with getters and setters and no validation. JogosAdapter reads
 * these values to fill one row of the match list, so the formats noted on the fields below are the
 * ones that code depends on.
 */
package classes;

public class Jogos {

	/**
	 * 
	 * Atributos de Jogos
	 * 
	 */

	private int CodJogo;
	/**
	 * JogosAdapter calls equals on this value, so it must not be null. An empty string leaves out
	 * the round prefix, while "3" becomes "3ª rodada - ".
	 */
	private String Rodada;
	/**
	 * JogosAdapter parses this with the pattern dd/MM/yyyy to find the weekday. Text that does not
	 * fit the pattern leaves the weekday code at 0.
	 */
	private String Data;
	private String Hora;
	private String Time1;
	private String Time2;
	/**
	 * Android drawable resource id for the crest. When it is 0, JogosAdapter shows both crests as
	 * transparent and ignores imgTime2.
	 */
	private int imgTime1;
	private int imgTime2;

	/**
	 * Shown in the row view with id txtGolsTime1, while GolsTime1 is shown in the view with id
	 * txtJogadores1.
	 */
	private String Gol_Time1;
	private String Gol_Time2;


	private String Estadio;
	private String Publico;
	private String Renda;
	private String Video;
	/**
	 * Must not be null, because JogosAdapter calls equals on it. The value "0" hides the group
	 * label.
	 */
	private String Grupo;
	private String GolsTime1;
	private String GolsTime2;


	/**
	 * 
	 * Getters e Setters
	 * 
	 */


	public int getCodJogo() {
		return CodJogo;
	}


	public void setCodJogo(int codJogo) {
		CodJogo = codJogo;
	}


	public String getRodada() {
		return Rodada;
	}


	public void setRodada(String rodada) {
		Rodada = rodada;
	}


	public String getTime1() {
		return Time1;
	}


	public void setTime1(String time1) {
		Time1 = time1;
	}


	public String getTime2() {
		return Time2;
	}


	public void setTime2(String time2) {
		Time2 = time2;
	}


	public int getimgTime1() {
		return imgTime1;
	}


	public void setimgTime1(int img1) {
		imgTime1 = img1;
	}


	public int getimgTime2() {
		return imgTime2;
	}


	public void setimgTime2(int img2) {
		imgTime2 = img2;
	}


	public String getGolTime1() {
		return Gol_Time1;
	}


	public void setGolTime1(String golTime1) {
		Gol_Time1 = golTime1;
	}


	public String getGolTime2() {
		return Gol_Time2;
	}


	public void setGolTime2(String golTime2) {
		Gol_Time2 = golTime2;
	}


	public String getData() {
		return Data;
	}


	public void setData(String data) {
		Data = data;
	}


	public String getHora() {
		return Hora;
	}


	public void setHora(String hora) {
		Hora = hora;
	}


	public String getEstadio() {
		return Estadio;
	}


	public void setEstadio(String estadio) {
		Estadio = estadio;
	}


	public String getPublico() {
		return Publico;
	}


	public void setPublico(String publico) {
		Publico = publico;
	}


	public String getRenda() {
		return Renda;
	}


	public void setRenda(String renda) {
		Renda = renda;
	}


	public String getVideo() {
		return Video;
	}


	public void setVideo(String video) {
		Video = video;
	}


	public String getGrupo() {
		return Grupo;
	}


	public void setGrupo(String grupo) {
		Grupo = grupo;
	}


	public String getGolsTime1() {
		return GolsTime1;
	}


	public void setGolsTime1(String golsTime1) {
		GolsTime1 = golsTime1;
	}


	public String getGolsTime2() {
		return GolsTime2;
	}


	public void setGolsTime2(String golsTime2) {
		GolsTime2 = golsTime2;
	}

}
