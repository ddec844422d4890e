/*
 * Carries a single escrow_id value through a getter and setter.
 */
package com.welvonia.affine.bean;

public class CreateBean  {
	String escrow_id;

	public String getEscrow_id() {
		return escrow_id;
	}

	public void setEscrow_id(String escrow_id) {
		this.escrow_id = escrow_id;
	}
	
	
}
