package classes;

/**
 * One goal record. The scorer list also uses it for one player's entry, reading posicao as the
 * rank and minuto as the goal total.
 */
public class Jogos_Gols {

	//Código do jogo
	private int cod_jogo;
	//Jogador que fez o gol
	private String jogador;
	//Clube do atleta
	private String clube;
	//Imagem do clube
	private int imgClube;
    //Minuto do gol
	private int minuto;
	//1º tempo, 2º tempo, prorrogação ou tempo desconhecido
	private int tempo;
	//Normal, contra, pênalti, etc...
	private String tipo;
	//Posição na lista de artilheiros
	private int posicao;
	
	public int getCodJogo() {
		return cod_jogo;
	}
	
	public void setCodJogo(int CodJogo) {
		this.cod_jogo = CodJogo;
	}
	
	public String getJogador() {
		return jogador;
	}
	
	public void setJogador(String Jogador) {
		this.jogador = Jogador;
	}
	
	public String getClube() {
		return clube;
	}
	
	public void setClube(String Clube) {
		this.clube = Clube;
	}
	
	/**
	 * Drawable resource id, passed directly to ImageView.setImageResource.
	 */
	public int getimgClube() {
		return imgClube;
	}
	
	public void setImgClube(int imgClube) {
		this.imgClube = imgClube;
	}


	/**
	 * JogosGolsAdapter shows this value as the player's goal count.
	 */
	public int getMinuto() {
		return minuto;
	}

	public void setMinuto(int Minuto) {
		this.minuto = Minuto;
	}
	
	public int getTempo() {
		return tempo;
	}
	
	public void setTempo(int Tempo) {
		this.tempo = Tempo;
	}
	
	public String getTipo() {
		return tipo;
	}
	
	public void setTipo(String Tipo) {
		this.tipo = Tipo;
	}
	
	public int getPosicao() {
		return posicao;
	}

	public void setPosicao(int Posicao) {
		this.posicao = Posicao;
	}
		
}
