// Stand-in for Vault.
package net.milkbowl.vault.economy;

public class EconomyResponse {
	/**
	 * Vault's ResponseType also has NOT_IMPLEMENTED; only two constants here.
	 */
	public enum ResponseType {
		SUCCESS, FAILURE
	}

	public final double amount;
	public final double balance;
	public final ResponseType type;
	public final String errorMessage;

	public EconomyResponse(double amount, double balance, ResponseType type, String errorMessage) {
		this.amount = amount;
		this.balance = balance;
		this.type = type;
		this.errorMessage = errorMessage;
	}

	public boolean transactionSuccess() { return type == ResponseType.SUCCESS; }
}
