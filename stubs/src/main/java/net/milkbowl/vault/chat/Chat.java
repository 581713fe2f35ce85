// Stand-in for Vault's net.milkbowl.vault.chat.Chat service; the stand-in server registers none.
package net.milkbowl.vault.chat;

public interface Chat {
}
