// Stand-in for Vault's net.milkbowl.vault.permission.Permission service; the stand-in server
// registers none.
package net.milkbowl.vault.permission;

public interface Permission {
}
