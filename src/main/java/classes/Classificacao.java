/*
 * Holds one row of the league table for display: position, club, crest and the counts. The counts
 * are kept as Strings so they can be set straight into TextViews.
 */
package classes;

public class Classificacao {

	private String pos;
	private String clube;
	/**
	 * A drawable resource id, which ClassificacaoAdapter passes to setImageResource.
	 */
	private int escudo;
	private String PG;
	private String J;
	private String V;
	private String E;
	private String D;
	private String GP;
	private String GC;
	private String SG;
	private String SEQ;
	
	
	public String getPos() {
		return pos;
	}
	public void setPos(String pos) {
		this.pos = pos;
	}	
	public String getClube() {
		return clube;
	}
	public void setClube(String clube) {
		this.clube = clube;
	}
	public int getEscudo() {
		return escudo;
	}
	public void setEscudo(int escudo) {
		this.escudo = escudo;
	}
	public String getPG() {
		return PG;
	}
	public void setPG(String pG) {
		PG = pG;
	}
	public String getJ() {
		return J;
	}
	public void setJ(String j) {
		J = j;
	}
	public String getV() {
		return V;
	}
	public void setV(String v) {
		V = v;
	}
	public String getE() {
		return E;
	}
	public void setE(String e) {
		E = e;
	}
	public String getD() {
		return D;
	}
	public void setD(String d) {
		D = d;
	}
	public String getGP() {
		return GP;
	}
	public void setGP(String gP) {
		GP = gP;
	}
	public String getGC() {
		return GC;
	}
	public void setGC(String gC) {
		GC = gC;
	}
	public String getSG() {
		return SG;
	}
	public void setSG(String sG) {
		SG = sG;
	}
	public String getSEQ() {
		return SEQ;
	}
	public void setSEQ(String sEQ) {
		SEQ = sEQ;
	}
	
}
