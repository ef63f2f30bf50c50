package com.ixrilin.capitals;

/**
 * One question of a set: Q and A1 to A4 are string resource names, A the number (1 to 4) of the
 * right answer.
 */
public class QuestionInfo {
	/**
	 * Every field stays null until its setter runs; no setter checks its value.
	 */
	private String Q,A,A1,A2,A3,A4;

	public String getQ() {return Q;}
	public void setQ(String q) {Q = q;}
	public String getA() {return A;}
	public void setA(String a) {A = a;}
	public String getA1() {return A1;}
	public void setA1(String a1) {A1 = a1;}
	public String getA2() {return A2;}
	public void setA2(String a2) {A2 = a2;}
	public String getA3() {return A3;}
	public void setA3(String a3) {A3 = a3;}
	public String getA4() {return A4;}
	public void setA4(String a4) {A4 = a4;}
}
