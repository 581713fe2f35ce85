/*
 * Runs a pet plugin on CraftBukkit v1_7_R4. Players buy a mob pet from a sign, manage it with
 * /pet, and spend Vault economy money on tiered upgrades. Per-player state lives in the plugin
 * configuration, under keys made of the player's name plus a suffix such as LoHa, Pet, Nome, Lvl
 * or Speed. Each sign purchase and each upgrade writes those keys and then calls saveConfig. A pet
 * entity is tied to its owner by metadata keyed with the owner's name, which PetAway uses to find
 * and remove it, while follow runs a repeating task that keeps the pet near the owner. Upgrades
 * call PetAway and then Here.PetHere, so the pet is called again after the new tier and level are
 * stored.
 */
package me.IxviTra;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.util.ArrayList;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;
import net.minecraft.server.v1_7_R4.EntityInsentient;
import net.minecraft.server.v1_7_R4.PathEntity;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MushroomCow;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Pig;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Plugin main class and its own listener for quits, deaths and sign clicks; onEnable also
 * registers PetListener and GuiListener as separate listeners.
 */
public class Main extends JavaPlugin implements Listener {
	/**
	 * The three Vault services are filled by the setup methods during onEnable, and each stays
	 * null when no provider is registered. The buy methods and signInteract call economy directly,
	 * so they need an economy provider to be present.
	 */
	public static Permission permission = null;
	public static Economy economy = null;
	public static Chat chat = null;

	/**
	 * Raised to true just before each spawn call in signInteract and cleared just after it, so it
	 * is true only while one of those spawns is running; nothing else in this class reads it.
	 */
	boolean force = false;

	/**
	 * Set from getConfig() in onEnable; the methods here call getConfig() again, which returns the
	 * same loaded configuration unless it is reloaded.
	 */
	public FileConfiguration config;
	Entity pet;
	/**
	 * Players in this list are refused by /pet here and /pet away, and RimuoviMorte takes a player
	 * out again after its delay.
	 */
	public static ArrayList<Player> petmorto = new ArrayList<Player>();
	/**
	 * In this class attdis only loses a player's entry, on quit.
	 */
	public static ArrayList<Player> attdis = new ArrayList<Player>();
	/**
	 * /pet away takes the player out of this list.
	 */
	public static ArrayList<Player> petattivo = new ArrayList<Player>();
	public static ArrayList<Player> indelaycartello = new ArrayList<Player>();
	/**
	 * Assigned as the last step of onEnable, so getIstance returns null until that step has run.
	 */
	private static Main istance;

	/**
	 * Loads the config, registers three listeners, writes the config back with saveConfig, then
	 * looks up the Vault services. The setup results are ignored, so a missing provider only
	 * leaves its field null.
	 */
	@Override
	public void onEnable() {
		config = getConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getPluginManager().registerEvents(new PetListener(), this);
		Bukkit.getPluginManager().registerEvents(new GuiListener(), this);
		saveConfig();
		setupEconomy();
		setupChat();
		setupPermissions();
		istance = this;
	}

	/**
	 * Writes the in-memory configuration to disk, so values set without a later save, such as the
	 * Pet type from /pet change, are stored at shutdown.
	 */
	@Override
	public void onDisable() {
		saveConfig();
	}

	public static Main getIstance() {
		return istance;
	}

	/**
	 * On quit the pet is removed and the same six potion effects that /pet away strips are taken
	 * off the player. PetAway only searches the world the player is in when they leave.
	 */
	@EventHandler
	public void onPQuit(PlayerQuitEvent e) {
		attdis.remove(e.getPlayer());
		PetAway(e.getPlayer());
		e.getPlayer().removePotionEffect(PotionEffectType.SPEED);
		e.getPlayer().removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
		e.getPlayer().removePotionEffect(PotionEffectType.WATER_BREATHING);
		e.getPlayer().removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
		e.getPlayer().removePotionEffect(PotionEffectType.REGENERATION);
		e.getPlayer().removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
	}

	/**
	 * Returns the WorldGuard plugin, or null when it is not loaded or is not a WorldGuardPlugin.
	 * The instanceof test alone already rejects null, so the two checks agree.
	 */
	public WorldGuardPlugin getWorldGuard() {
		Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");

		if (plugin == null || !(plugin instanceof WorldGuardPlugin)) {
			return null;
		}

		return (WorldGuardPlugin) plugin;
	}

	/**
	 * Turns ampersand colour codes into section-sign codes, for example &aRex becomes §aRex.
	 * replaceAll takes a regex, but the ampersand has no special meaning there, so each one is
	 * replaced literally.
	 */
	public static String nomecolorato(String nome) {
		return nome.replaceAll("&", "§");
	}

	/**
	 * Schedules a one-shot task on the main thread, 2400 ticks later, which is 120 seconds at the
	 * normal 20 ticks per second. The task takes the player out of petmorto, sends the message and
	 * calls Here.PetHere.
	 */
	public void RimuoviMorte(final Player p) {
		getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			@Override
			public void run() {
				petmorto.remove(p);
				p.sendMessage("§a§oIl tuo pet è stato curato!");
				Here.PetHere(p);
			}
		}, 2400l);
	}

	/**
	 * A player's death clears their pet entities; this handler does not add the player to
	 * petmorto.
	 */
	@EventHandler
	public void onPlayerDeathPet(PlayerDeathEvent e) {
		PetAway(e.getEntity());
	}

	/**
	 * Removes each living entity in the player's current world that has any metadata under the
	 * player's name, whatever its value or the plugin that set it. Pets left in other worlds are
	 * not touched, and when nothing matches nothing happens.
	 */
	public void PetAway(Player p) {
		for (LivingEntity entity : p.getWorld().getLivingEntities()) {
			if (entity.hasMetadata(p.getName())) {
				entity.remove();
			}
		}
	}

	/**
	 * A single tier costs 200000 and adds 2 to Lvl. The Water key is compared with equals, so any
	 * stored value other than 1 is treated as tier 0. A balance of exactly 200000 is accepted
	 * because the test is >=, and it leaves 0. On success the tier is stored before the charge,
	 * and Here.PetHere runs only after saveConfig.
	 */
	public void comprawater(Player p) {
		String water = getConfig().getString(p.getName() + "Water");
		int lvl = getConfig().getInt(p.getName() + "Lvl");
		double balance = economy.getBalance(p);
		if (water.equals("1")) {
			p.sendMessage("§c§oHai comprato tutti i potenziamenti di Respirazione!");
		} else {
			if (balance >= 200000) {
				getConfig().set(p.getName() + "Water", "1");
				p.sendMessage("§e§oHai potenziato Respirazione al livello §a1§f!");
				economy.withdrawPlayer(p, 200000);
				PetAway(p);
				getConfig().set(p.getName() + "Lvl", lvl + 2);
				saveConfig();
				Here.PetHere(p);

			} else {
				p.sendMessage("§c§oNon hai abbastanza Soldi!");
			}
		}
	}

	/**
	 * Two tiers. From 0 it costs 200000 and adds 3 to Lvl; from 1 it costs 300000 and adds 5; at 2
	 * it only reports that the maximum is reached. Example: a player at tier 0 with Lvl 4 ends at
	 * tier 1 with Lvl 7. Any value other than 1 or 2 takes the tier 0 branch.
	 */
	public void comprafuoco(Player p) {
		String ResFuoco = getConfig().getString(p.getName() + "FireRes");
		int lvl = getConfig().getInt(p.getName() + "Lvl");
		double balance = economy.getBalance(p);
		if (ResFuoco.equals("2")) {
			p.sendMessage("§c§oHai comprato tutti i potenziamenti di Res. al Fuoco!");
		} else {
			// The checks run from the highest tier down, so each call raises the tier by exactly
			// one.
			if (ResFuoco.equals("1")) {
				if (balance >= 300000) {
					getConfig().set(p.getName() + "FireRes", "2");
					p.sendMessage("§e§oHai potenziato Res. al Fuoco al livello §a2§f!");
					economy.withdrawPlayer(p, 300000);
					PetAway(p);
					getConfig().set(p.getName() + "Lvl", lvl + 5);
					saveConfig();
					Here.PetHere(p);
				} else {
					p.sendMessage("§c§oNon hai abbastanza Soldi!");
				}
			} else {
				if (balance >= 200000) {
					getConfig().set(p.getName() + "FireRes", "1");
					p.sendMessage("§e§oHai potenziato Res. al Fuoco al livello §a1§f!");
					economy.withdrawPlayer(p, 200000);
					PetAway(p);
					getConfig().set(p.getName() + "Lvl", lvl + 3);
					saveConfig();
					Here.PetHere(p);
				} else {
					p.sendMessage("§c§oNon hai abbastanza Soldi!");
				}

			}
		}
	}

	/**
	 * Three tiers: 400000 adds 6, 800000 adds 7 and 1500000 adds 8 to Lvl, each with a >= test.
	 * Going from 0 to 3 costs 2700000 in total and adds 21 levels. These prices match the labels
	 * that openGuiResistenza shows.
	 */
	public void compraresistenza(Player p) {
		String Resistenza = getConfig().getString(p.getName() + "Resistenza");
		int lvl = getConfig().getInt(p.getName() + "Lvl");
		double balance = economy.getBalance(p);
		if (Resistenza.equals("3")) {
			p.sendMessage("§c§oHai comprato tutti i potenziamenti di Resistenza!");
		} else {
			if (Resistenza.equals("2")) {
				if (balance >= 1500000) {
					getConfig().set(p.getName() + "Resistenza", "3");
					p.sendMessage("§e§oHai potenziato Resistenza al livello §a3");
					economy.withdrawPlayer(p, 1500000);
					PetAway(p);
					getConfig().set(p.getName() + "Lvl", lvl + 8);
					saveConfig();
					Here.PetHere(p);
				} else {
					p.sendMessage("§c§oNon hai abbastanza Soldi!");
				}
			} else {
				if (Resistenza.equals("1")) {
					if (balance >= 800000) {
						getConfig().set(p.getName() + "Resistenza", "2");
						p.sendMessage("§e§oHai potenziato Resistenza al livello §a2");
						economy.withdrawPlayer(p, 800000);
						PetAway(p);
						getConfig().set(p.getName() + "Lvl", lvl + 7);
						saveConfig();
						Here.PetHere(p);
					} else {
						p.sendMessage("§c§oNon hai abbastanza Soldi!");
					}
				} else {
					if (balance >= 400000) {
						getConfig().set(p.getName() + "Resistenza", "1");
						p.sendMessage("§e§oHai potenziato Resistenza al livello §a1");
						economy.withdrawPlayer(p, 400000);
						PetAway(p);
						getConfig().set(p.getName() + "Lvl", lvl + 6);
						saveConfig();
						Here.PetHere(p);
					} else {
						p.sendMessage("§c§oNon hai abbastanza Soldi!");
					}
				}
			}
		}
	}

	/**
	 * Four tiers, each adding 5 to Lvl and also writing HP: tier 1 sets 150 for 200000, tier 2
	 * sets 200 for 350000, tier 3 sets 250 for 500000 and tier 4 sets 300 for 700000. The full
	 * climb costs 1750000 and adds 20 levels. HP is written before PetAway and saveConfig, so it
	 * is already stored when Here.PetHere is called.
	 */
	public void compravita(Player p) {
		String vita = getConfig().getString(p.getName() + "Vita");
		int lvl = getConfig().getInt(p.getName() + "Lvl");
		double balance = economy.getBalance(p);
		if (vita.equals("4")) {
			p.sendMessage("§c§oHai comprato tutti i potenziamenti della Vita!");
		} else {
			if (vita.equals("3")) {
				if (balance >= 700000) {
					getConfig().set(p.getName() + "Vita", "4");
					p.sendMessage("§e§oHai aumentato la vita del pet a §a300 HP!");
					economy.withdrawPlayer(p, 700000);
					getConfig().set(p.getName() + "HP", 300);
					PetAway(p);
					getConfig().set(p.getName() + "Lvl", lvl + 5);
					saveConfig();
					Here.PetHere(p);
				} else {
					p.sendMessage("§c§oNon hai abbastanza Soldi!");
				}
			} else {
				if (vita.equals("2")) {
					if (balance >= 500000) {
						getConfig().set(p.getName() + "Vita", "3");
						p.sendMessage("§e§oHai aumentato la vita del pet a §a250 HP!");
						economy.withdrawPlayer(p, 500000);
						getConfig().set(p.getName() + "HP", 250);
						PetAway(p);
						getConfig().set(p.getName() + "Lvl", lvl + 5);
						saveConfig();
						Here.PetHere(p);
					} else {
						p.sendMessage("§c§oNon hai abbastanza Soldi!");
					}
				} else {
					if (vita.equals("1")) {
						if (balance >= 350000) {
							getConfig().set(p.getName() + "Vita", "2");
							getConfig().set(p.getName() + "HP", 200);
							p.sendMessage("§e§oHai aumentato la vita del pet a §a200 HP!");
							economy.withdrawPlayer(p, 350000);
							PetAway(p);
							getConfig().set(p.getName() + "Lvl", lvl + 5);
							saveConfig();
							Here.PetHere(p);
						} else {
							p.sendMessage("§c§oNon hai abbastanza Soldi!");
						}
					} else {
						if (balance >= 200000) {
							getConfig().set(p.getName() + "Vita", "1");
							getConfig().set(p.getName() + "HP", 150);
							p.sendMessage("§e§oHai aumentato la vita del pet a §a150 HP!");
							economy.withdrawPlayer(p, 200000);
							PetAway(p);
							getConfig().set(p.getName() + "Lvl", lvl + 5);
							saveConfig();
							Here.PetHere(p);
						} else {
							p.sendMessage("§c§oNon hai abbastanza Soldi!");
						}
					}
				}
			}
		}
	}

	/**
	 * Two tiers: 400000 adds 6 and 800000 adds 8 to Lvl. The balance test here is strict, so a
	 * player holding exactly 400000 is refused, while compraresistenza accepts the same balance
	 * for its first tier.
	 */
	public void compraforza(Player p) {
		String Strenght = getConfig().getString(p.getName() + "Strenght");
		int lvl = getConfig().getInt(p.getName() + "Lvl");
		double balance = economy.getBalance(p);
		if (Strenght.equals("2")) {
			p.sendMessage("§c§oHai comprato tutti i potenziamenti di Forza!");
		} else {
			if (Strenght.equals("1")) {
				if (balance > 800000) {
					getConfig().set(p.getName() + "Strenght", "2");
					p.sendMessage("§e§oHai potenziato Forza al livello §a2");
					economy.withdrawPlayer(p, 800000);
					PetAway(p);
					getConfig().set(p.getName() + "Lvl", lvl + 8);
					saveConfig();
					Here.PetHere(p);
				} else {
					p.sendMessage("§c§oNon hai abbastanza Soldi!");
				}
			} else {
				if (balance > 400000) {
					getConfig().set(p.getName() + "Strenght", "1");
					p.sendMessage("§e§oHai potenziato Forza al livello §a1");
					economy.withdrawPlayer(p, 400000);
					PetAway(p);
					getConfig().set(p.getName() + "Lvl", lvl + 6);
					saveConfig();
					Here.PetHere(p);
				} else {
					p.sendMessage("§c§oNon hai abbastanza Soldi!");
				}
			}
		}
	}

	/**
	 * Four tiers, all with strict > tests: 200000 adds 3, 300000 adds 4, 500000 adds 5 and 800000
	 * adds 6 to Lvl. That is 1800000 and 18 levels from 0 to 4. Tier 1 is tested with else if,
	 * which gives the same order of checks as the nested form used elsewhere.
	 */
	public void compravelocita(Player p) {
		String Speed = getConfig().getString(p.getName() + "Speed");
		int lvl = getConfig().getInt(p.getName() + "Lvl");
		double balance = economy.getBalance(p);
		if (Speed.equals("4")) {
			p.sendMessage("§c§oHai comprato tutti i potenziamenti di Speed!");
		} else {
			if (Speed.equals("3")) {
				if (balance > 800000) {
					getConfig().set(p.getName() + "Speed", "4");
					p.sendMessage("§e§oHai potenziato Speed al livello §a4§f§o!");
					economy.withdrawPlayer(p, 800000);
					PetAway(p);
					getConfig().set(p.getName() + "Lvl", lvl + 6);
					saveConfig();
					Here.PetHere(p);
				} else {
					p.sendMessage("§c§oNon hai abbastanza Soldi!");
				}
			} else {
				if (Speed.equals("2")) {
					if (balance > 500000) {
						getConfig().set(p.getName() + "Speed", "3");
						p.sendMessage("§e§oHai potenziato Speed al livello §a3§f§o!");
						economy.withdrawPlayer(p, 500000);
						PetAway(p);
						getConfig().set(p.getName() + "Lvl", lvl + 5);
						saveConfig();
						Here.PetHere(p);
					} else {
						p.sendMessage("§c§oNon hai abbastanza Soldi!");
					}
				} else if (Speed.equals("1")) {
					if (balance > 300000) {
						getConfig().set(p.getName() + "Speed", "2");
						p.sendMessage("§e§oHai potenziato Speed al livello §a2§f§o!");
						economy.withdrawPlayer(p, 300000);
						PetAway(p);
						getConfig().set(p.getName() + "Lvl", lvl + 4);
						saveConfig();
						Here.PetHere(p);
					} else {
						p.sendMessage("§c§oNon hai abbastanza Soldi!");
					}
				} else {
					if (balance > 200000) {
						getConfig().set(p.getName() + "Speed", "1");
						p.sendMessage("§e§oHai potenziato Speed al livello §a1§f§o!");
						economy.withdrawPlayer(p, 200000);
						PetAway(p);
						getConfig().set(p.getName() + "Lvl", lvl + 3);
						saveConfig();
						Here.PetHere(p);
					} else {
						p.sendMessage("§c§oNon hai abbastanza Soldi!");
					}
				}
			}
		}
	}

	/**
	 * Four tiers, all with strict > tests: 300000 adds 3, 400000 adds 4, 600000 adds 5 and 800000
	 * adds 6 to Lvl, for 2100000 and 18 levels in total. A balance of exactly 300000 is refused at
	 * tier 0.
	 */
	public void compraregen(Player p) {
		String regen = getConfig().getString(p.getName() + "Regen");
		int lvl = getConfig().getInt(p.getName() + "Lvl");
		double balance = economy.getBalance(p);
		if (regen.equals("4")) {
			p.sendMessage("§c§oHai comprato tutti i potenziamenti di Rigenerazione!");
		} else {
			if (regen.equals("3")) {
				if (balance > 800000) {
					getConfig().set(p.getName() + "Regen", "4");
					p.sendMessage("§e§oHai potenziato Rigenerazione al livello §a4§f§o!");
					economy.withdrawPlayer(p, 800000);
					PetAway(p);
					getConfig().set(p.getName() + "Lvl", lvl + 6);
					saveConfig();
					Here.PetHere(p);
				} else {
					p.sendMessage("§c§oNon hai abbastanza Soldi!");
				}
			} else {
				if (regen.equals("2")) {
					if (balance > 600000) {
						getConfig().set(p.getName() + "Regen", "3");
						p.sendMessage("§e§oHai potenziato Rigenerazione al livello §a3§f§o!");
						economy.withdrawPlayer(p, 600000);
						PetAway(p);
						getConfig().set(p.getName() + "Lvl", lvl + 5);
						saveConfig();
						Here.PetHere(p);
					} else {
						p.sendMessage("§c§oNon hai abbastanza Soldi!");
					}
				} else {
					if (regen.equals("1")) {
						if (balance > 400000) {
							getConfig().set(p.getName() + "Regen", "2");
							p.sendMessage("§e§oHai potenziato Rigenerazione al livello §a2§f§o!");
							economy.withdrawPlayer(p, 400000);
							PetAway(p);
							getConfig().set(p.getName() + "Lvl", lvl + 4);
							saveConfig();
							Here.PetHere(p);
						} else {
							p.sendMessage("§c§oNon hai abbastanza Soldi!");
						}
					} else {
						if (balance > 300000) {
							getConfig().set(p.getName() + "Regen", "1");
							p.sendMessage("§e§oHai potenziato Rigenerazione al livello §a1§f§o!");
							economy.withdrawPlayer(p, 300000);
							PetAway(p);
							getConfig().set(p.getName() + "Lvl", lvl + 3);
							saveConfig();
							Here.PetHere(p);
						} else {
							p.sendMessage("§c§oNon hai abbastanza Soldi!");
						}
					}
				}
			}
		}
	}

	/**
	 * Takes the registered Vault provider when there is one. The boolean says whether a provider
	 * was found, and onEnable does not use it.
	 */
	private boolean setupPermissions() {
		RegisteredServiceProvider<Permission> permissionProvider = getServer()
				.getServicesManager().getRegistration(Permission.class);
		if (permissionProvider != null) {
			permission = permissionProvider.getProvider();
		}
		return (permission != null);
	}

	/**
	 * Same lookup for the Vault chat service; chat is not read anywhere else in this class.
	 */
	private boolean setupChat() {
		RegisteredServiceProvider<Chat> chatProvider = getServer()
				.getServicesManager().getRegistration(Chat.class);
		if (chatProvider != null) {
			chat = chatProvider.getProvider();
		}

		return (chat != null);
	}

	/**
	 * Same lookup for the economy service, which every purchase in this class depends on.
	 */
	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = getServer()
				.getServicesManager().getRegistration(Economy.class);
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}

		return (economy != null);
	}

	/**
	 * Handles /pet for players; any other sender is ignored. The subcommand checks run one after
	 * another rather than as a switch, and a subcommand that is carried out returns true. A refused
	 * one goes on to the later blocks, whose else branches recheck LoHa. A player whose LoHa is
	 * missing or equals No ignoring case is stopped by whichever of those checks comes first.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Console and command-block senders get true, so Bukkit shows them no usage text.
		if (!(sender instanceof Player))
			return true;
		Player p = (Player) sender;
		// Only the pet command is handled; any other command name routed here falls through to
		// return false.
		if (cmd.getName().equalsIgnoreCase("pet")) {

			// With no arguments the help list is printed and nothing else is checked.
			if (args.length == 0) {
				p.sendMessage("§8§m--------------------");
				p.sendMessage("");
				p.sendMessage("§e        §lPETS");
				p.sendMessage("");
				p.sendMessage(" §6§ §e/pet §6change §f[NamePet]");
				p.sendMessage(" §6§ §e/pet §6name §f[Nome]");
				p.sendMessage(" §6§ §e/pet §6here");
				p.sendMessage(" §6§ §e/pet §6away");
				p.sendMessage(" §6§ §e/pet §6Gui");
				p.sendMessage("");
				p.sendMessage("§8§m-------------------- ");
				return true;
			}

			// here needs three things at once: the subcommand, no entry in petmorto, and a LoHa
			// equal to Si ignoring case, read with No as the default.
			if (args[0].equalsIgnoreCase("here")
					&& !petmorto.contains(p)
					&& Main
							.getIstance()
							.getConfig()
							.getString(p.getName() + "LoHa", "No")
							.equalsIgnoreCase(
									"Si")) {

				p.sendMessage("§aHai richiamato il tuo pet!");
				Here.PetHere(p);
				return true;

			} else {
				// Every subcommand other than an accepted here reaches this test, including a here
				// refused because of petmorto. With the default No, a missing key stops the
				// command here with the no-pet message.
				if (getIstance().getConfig()
						.getString(p.getName() + "LoHa", "No")
						.equalsIgnoreCase("No")) {
					p.sendMessage("§cNon hai un pet");
					return true;
				}
			}

			// away is refused while the player is in petmorto; otherwise it removes the pet,
			// strips six effects and drops the player from petattivo.
			if (args[0].equalsIgnoreCase("away")) {
				if (petmorto.contains(p)) {
					p.sendMessage("§c§oIl tuo pet § morto! Devi aspettare ancora prima di poterlo richiamare!");
					return true;
				}
				p.sendMessage("§cHai mandato a riposo il tuo Pet!");
				PetAway(p);
				p.removePotionEffect(PotionEffectType.SPEED);
				p.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
				p.removePotionEffect(PotionEffectType.WATER_BREATHING);
				p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
				p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
				p.removePotionEffect(PotionEffectType.REGENERATION);
				if (petattivo.contains(p)) {
					petattivo.remove(p);
				}
				return true;
			} else {
				// This test reads LoHa without a default, but it is only reached after the first
				// test has found a stored value other than No, so the key is present here.
				if (getIstance().getConfig()
						.getString(p.getName() + "LoHa")
						.equalsIgnoreCase("No")) {
					p.sendMessage("§cNon hai un pet");
					return true;
				}

			}

			// Only an exact Si opens the menu; a value such as si ends the command with true and
			// no message.
			if (args[0].equalsIgnoreCase("gui")) {
				String loHa = getConfig().getString(p.getName() + "LoHa");
				if (loHa == null) {
					p.sendMessage("§cNon hai un pet");
					return true;
				}
				if (loHa.equals("Si")) {
					openGui(p);
				}
				return true;
			}
			// The name is args[1] alone, so /pet name Rex Jr stores Rex. Names of 31 or more
			// characters are refused, so 30 is the longest kept. The text is stored as typed, and
			// no colour codes are converted here.
			if (args[0].equalsIgnoreCase("name")) {
				if (args.length == 1) {
					p.sendMessage("Specifica il Nome");
					return true;
				} else {
					if (args[1].length() >= 31) {
						p.sendMessage("§cIl nome che hai inserito è troppo lungo.");
						return true;
					} else {
						getConfig().set(p.getName() + "Nome", args[1]);
						p.sendMessage("§aHai cambiato nome al tuo Pet!");

						// The new Nome is already in the in-memory configuration when Here.PetHere
						// is called; saveConfig follows.
						Here.PetHere(p);

						saveConfig();
						return true;
					}
				}
			} else {
				// Every subcommand except name reaches this test; for change it is the last no-pet
				// check before its own branch.
				if (getIstance().getConfig()
						.getString(p.getName() + "LoHa")
						.equalsIgnoreCase("No")) {
					p.sendMessage("§cNon hai un pet");
					return true;
				}
			}
			// change needs LoHa equal to Si and a second argument. StringUtils.capitalize only
			// raises the first letter: wolf becomes Wolf and pigzombie becomes Pigzombie, while
			// the sign shop stores PigZ for that mob. No saveConfig runs in this branch.
			if (args[0].equalsIgnoreCase("change")
					&& getIstance().getConfig()
							.getString(p.getName() + "LoHa")
							.equalsIgnoreCase(
									"Si")) {
				if (args.length == 1) {
					p.sendMessage("Specifica il Tipo di Pet");
					return true;
				} else {
					// Without the permission the message is sent and execution falls through to
					// the final return false.
					if (p.hasPermission("Xypet.Vip")) {
						getConfig().set(p.getName() + "Pet", StringUtils.capitalize(args[1]));
						p.sendMessage("§aHai cambiato il tuo pet!");
						Here.PetHere(p);
						return true;
					} else {
						p.sendMessage("§cSolo i vip possono cambiare Pet");
					}
				}
			}
		}
		// An unknown subcommand, or here or change refused, ends here. Bukkit treats false as a
		// failed command and sends the usage text from plugin.yml.
		return false;
	}

	/**
	 * Builds, opens and returns a 27-slot shop screen for the Resistenza upgrade, with no
	 * inventory holder. The anvil in slot 13 names the next tier and its price, matching what
	 * compraresistenza charges. The clay in slot 11 and the redstone block in slot 15 sit on
	 * either side of it, and slots 12 and 14 stay empty. A stored value outside 0 to 3 leaves the
	 * anvil with its default name.
	 */
	public Inventory openGuiResistenza(Player player) {
		String Resistenza = getConfig().getString(
				player.getName() + "Resistenza");
		Inventory inv = Bukkit.createInventory(null, 27, "§ePet§cShop §aResistenza");
		ItemStack annulla = new ItemStack(Material.REDSTONE_BLOCK, 1,
				(short) 8194);
		ItemMeta annullaMeta = annulla.getItemMeta();
		annullaMeta.setDisplayName("§cAnnulla!");
		annulla.setItemMeta(annullaMeta);
		inv.setItem(15, annulla);

		ItemStack anvil = new ItemStack(Material.ANVIL, 1);
		ItemMeta anvilMeta = anvil.getItemMeta();
		// The tier tests are separate ifs, but at most one can match because the compared values
		// differ.
		if (Resistenza.equals("3")) {
			anvilMeta.setDisplayName("§c§oMax§a.");
		}
		if (Resistenza.equals("2")) {
			anvilMeta.setDisplayName("Resistenza 3 §e§o1500000$");
		}
		if (Resistenza.equals("1")) {
			anvilMeta.setDisplayName("Resistenza 2 §e§o800000$");
		}
		if (Resistenza.equals("0")) {
			anvilMeta.setDisplayName("Resistenza 1 §e§o400000$");
		}
		anvil.setItemMeta(anvilMeta);
		inv.setItem(13, anvil);

		ItemStack acquista = new ItemStack(Material.STAINED_CLAY, 1, (short) 5);
		ItemMeta acquistaMeta = acquista.getItemMeta();
		acquistaMeta.setDisplayName("§aAcquista!");
		acquista.setItemMeta(acquistaMeta);
		inv.setItem(11, acquista);
		ItemStack pane = new ItemStack(Material.STAINED_GLASS_PANE, 1,
				(short) 14);
		ItemMeta paneMeta = pane.getItemMeta();
		// A name of a single space makes the filler panes show a blank name on hover.
		paneMeta.setDisplayName(" ");
		pane.setItemMeta(paneMeta);

		ItemStack paneDark = new ItemStack(Material.STAINED_GLASS_PANE, 1,
				(short) 15);
		ItemMeta paneDarkMeta = paneDark.getItemMeta();
		paneDarkMeta.setDisplayName(" ");
		paneDark.setItemMeta(paneDarkMeta);
		// The lighter panes fill the rest of the top and bottom rows plus slots 10 and 16 in the
		// middle row.
		inv.setItem(1, pane);
		inv.setItem(2, pane);
		inv.setItem(3, pane);
		inv.setItem(4, pane);
		inv.setItem(5, pane);
		inv.setItem(6, pane);
		inv.setItem(7, pane);
		inv.setItem(16, pane);
		inv.setItem(19, pane);
		inv.setItem(20, pane);
		inv.setItem(21, pane);
		inv.setItem(22, pane);
		inv.setItem(23, pane);
		inv.setItem(24, pane);
		inv.setItem(25, pane);
		inv.setItem(10, pane);
		// The darker panes go at both ends of each row: slots 0, 8, 9, 17, 18 and 26.
		inv.setItem(0, paneDark);
		inv.setItem(8, paneDark);
		inv.setItem(9, paneDark);
		inv.setItem(17, paneDark);
		inv.setItem(18, paneDark);
		inv.setItem(26, paneDark);
		// The inventory is opened here, so callers get one that the player is already viewing.
		player.openInventory(inv);
		return inv;
	}
	
	/**
	 * Same layout as openGuiResistenza for Rigenerazione, covering tiers 0 to 4; the prices shown
	 * match those that compraregen charges.
	 */
	public Inventory openGuiRigenerazione(Player player) {
		String Regen = getConfig().getString(
				player.getName() + "Regen");
		Inventory inv = Bukkit.createInventory(null, 27, "§ePet§cShop §dRigenerazione");
		ItemStack annulla = new ItemStack(Material.REDSTONE_BLOCK, 1,
				(short) 8194);
		ItemMeta annullaMeta = annulla.getItemMeta();
		annullaMeta.setDisplayName("§cAnnulla!");
		annulla.setItemMeta(annullaMeta);
		inv.setItem(15, annulla);

		ItemStack anvil = new ItemStack(Material.ANVIL, 1);
		ItemMeta anvilMeta = anvil.getItemMeta();
		// Tier 4 shows the maximum label, and each lower tier shows the price of the next one, for
		// example 2 shows tier 3 at 600000.
		if (Regen.equals("4")) {
			anvilMeta.setDisplayName("§c§oMax§a.");
		}
		if (Regen.equals("3")) {
			anvilMeta.setDisplayName("Rigenerazione 4 §e§o800000$");
		}
		if (Regen.equals("2")) {
			anvilMeta.setDisplayName("Rigenerazione 3 §e§o600000$");
		}
		if (Regen.equals("1")) {
			anvilMeta.setDisplayName("Rigenerazione 2 §e§o400000$");
		}
		if (Regen.equals("0")) {
			anvilMeta.setDisplayName("Rigenerazione 1 §e§o300000$");
		}
		anvil.setItemMeta(anvilMeta);
		inv.setItem(13, anvil);

		ItemStack acquista = new ItemStack(Material.STAINED_CLAY, 1, (short) 5);
		ItemMeta acquistaMeta = acquista.getItemMeta();
		acquistaMeta.setDisplayName("§aAcquista!");
		acquista.setItemMeta(acquistaMeta);
		inv.setItem(11, acquista);
		ItemStack pane = new ItemStack(Material.STAINED_GLASS_PANE, 1,
				(short) 14);
		ItemMeta paneMeta = pane.getItemMeta();
		paneMeta.setDisplayName(" ");
		pane.setItemMeta(paneMeta);

		ItemStack paneDark = new ItemStack(Material.STAINED_GLASS_PANE, 1,
				(short) 15);
		ItemMeta paneDarkMeta = paneDark.getItemMeta();
		paneDarkMeta.setDisplayName(" ");
		paneDark.setItemMeta(paneDarkMeta);
		inv.setItem(1, pane);
		inv.setItem(2, pane);
		inv.setItem(3, pane);
		inv.setItem(4, pane);
		inv.setItem(5, pane);
		inv.setItem(6, pane);
		inv.setItem(7, pane);
		inv.setItem(16, pane);
		inv.setItem(19, pane);
		inv.setItem(20, pane);
		inv.setItem(21, pane);
		inv.setItem(22, pane);
		inv.setItem(23, pane);
		inv.setItem(24, pane);
		inv.setItem(25, pane);
		inv.setItem(10, pane);
		inv.setItem(0, paneDark);
		inv.setItem(8, paneDark);
		inv.setItem(9, paneDark);
		inv.setItem(17, paneDark);
		inv.setItem(18, paneDark);
		inv.setItem(26, paneDark);
		player.openInventory(inv);
		return inv;
	}
	
	/**
	 * Same layout for the Vita upgrade. The anvil shows the HP the next tier sets and its price,
	 * matching compravita; for example 1 shows 200 HP for 350000.
	 */
	public Inventory openGuiHeal(Player player) {
		String vita = getConfig().getString(
				player.getName() + "Vita");
		Inventory inv = Bukkit.createInventory(null, 27, "§ePet§cShop §aVita");
		ItemStack annulla = new ItemStack(Material.REDSTONE_BLOCK, 1,
				(short) 8194);
		ItemMeta annullaMeta = annulla.getItemMeta();
		annullaMeta.setDisplayName("§cAnnulla!");
		annulla.setItemMeta(annullaMeta);
		inv.setItem(15, annulla);

		ItemStack anvil = new ItemStack(Material.ANVIL, 1);
		ItemMeta anvilMeta = anvil.getItemMeta();
		if (vita.equals("4")) {
			anvilMeta.setDisplayName("§c§oMax§a.");
		}
		if (vita.equals("3")) {
			anvilMeta.setDisplayName("Vita 300 HP §e§o700000$");
		}
		if (vita.equals("2")) {
			anvilMeta.setDisplayName("Vita 250 HP §e§o500000$");
		}
		if (vita.equals("1")) {
			anvilMeta.setDisplayName("Vita 200 HP §e§o350000$");
		}
		if (vita.equals("0")) {
			anvilMeta.setDisplayName("Vita 150 HP §e§o200000$");
		}
		anvil.setItemMeta(anvilMeta);
		inv.setItem(13, anvil);

		ItemStack acquista = new ItemStack(Material.STAINED_CLAY, 1, (short) 5);
		ItemMeta acquistaMeta = acquista.getItemMeta();
		acquistaMeta.setDisplayName("§aAcquista!");
		acquista.setItemMeta(acquistaMeta);
		inv.setItem(11, acquista);
		ItemStack pane = new ItemStack(Material.STAINED_GLASS_PANE, 1,
				(short) 14);
		ItemMeta paneMeta = pane.getItemMeta();
		paneMeta.setDisplayName(" ");
		pane.setItemMeta(paneMeta);

		ItemStack paneDark = new ItemStack(Material.STAINED_GLASS_PANE, 1,
				(short) 15);
		ItemMeta paneDarkMeta = paneDark.getItemMeta();
		paneDarkMeta.setDisplayName(" ");
		paneDark.setItemMeta(paneDarkMeta);
		inv.setItem(1, pane);
		inv.setItem(2, pane);
		inv.setItem(3, pane);
		inv.setItem(4, pane);
		inv.setItem(5, pane);
		inv.setItem(6, pane);
		inv.setItem(7, pane);
		inv.setItem(16, pane);
		inv.setItem(19, pane);
		inv.setItem(20, pane);
		inv.setItem(21, pane);
		inv.setItem(22, pane);
		inv.setItem(23, pane);
		inv.setItem(24, pane);
		inv.setItem(25, pane);
		inv.setItem(10, pane);
		inv.setItem(0, paneDark);
		inv.setItem(8, paneDark);
		inv.setItem(9, paneDark);
		inv.setItem(17, paneDark);
		inv.setItem(18, paneDark);
		inv.setItem(26, paneDark);
		player.openInventory(inv);
		return inv;
	}
	
	/**
	 * Same layout for the Strenght key, covering tiers 0 to 2, with the prices that compraforza
	 * charges.
	 */
	public Inventory openGuiForza(Player player) {
		String Strenght = getConfig().getString(
				player.getName() + "Strenght");
		Inventory inv = Bukkit.createInventory(null, 27, "§ePet§cShop §aForza");
		ItemStack annulla = new ItemStack(Material.REDSTONE_BLOCK, 1,
				(short) 8194);
		ItemMeta annullaMeta = annulla.getItemMeta();
		annullaMeta.setDisplayName("§cAnnulla!");
		annulla.setItemMeta(annullaMeta);
		inv.setItem(15, annulla);

		ItemStack anvil = new ItemStack(Material.ANVIL, 1);
		ItemMeta anvilMeta = anvil.getItemMeta();
		if (Strenght.equals("2")) {
			anvilMeta.setDisplayName("§c§oMax§a.");
		}
		if (Strenght.equals("1")) {
			anvilMeta.setDisplayName("Strenght 2 §e§o800000$");
		}
		if (Strenght.equals("0")) {
			anvilMeta.setDisplayName("Strenght 1 §e§o400000$");
		}
		anvil.setItemMeta(anvilMeta);
		inv.setItem(13, anvil);

		ItemStack acquista = new ItemStack(Material.STAINED_CLAY, 1, (short) 5);
		ItemMeta acquistaMeta = acquista.getItemMeta();
		acquistaMeta.setDisplayName("§aAcquista!");
		acquista.setItemMeta(acquistaMeta);
		inv.setItem(11, acquista);
		ItemStack pane = new ItemStack(Material.STAINED_GLASS_PANE, 1,
				(short) 14);
		ItemMeta paneMeta = pane.getItemMeta();
		paneMeta.setDisplayName(" ");
		pane.setItemMeta(paneMeta);

		ItemStack paneDark = new ItemStack(Material.STAINED_GLASS_PANE, 1,
				(short) 15);
		ItemMeta paneDarkMeta = paneDark.getItemMeta();
		paneDarkMeta.setDisplayName(" ");
		paneDark.setItemMeta(paneDarkMeta);
		inv.setItem(1, pane);
		inv.setItem(2, pane);
		inv.setItem(3, pane);
		inv.setItem(4, pane);
		inv.setItem(5, pane);
		inv.setItem(6, pane);
		inv.setItem(7, pane);
		inv.setItem(16, pane);
		inv.setItem(19, pane);
		inv.setItem(20, pane);
		inv.setItem(21, pane);
		inv.setItem(22, pane);
		inv.setItem(23, pane);
		inv.setItem(24, pane);
		inv.setItem(25, pane);
		inv.setItem(10, pane);
		inv.setItem(0, paneDark);
		inv.setItem(8, paneDark);
		inv.setItem(9, paneDark);
		inv.setItem(17, paneDark);
		inv.setItem(18, paneDark);
		inv.setItem(26, paneDark);
		player.openInventory(inv);
		return inv;
	}

	/**
	 * Same layout for FireRes. Here the tier tests are chained with else, unlike the separate ifs
	 * in the other screens, which gives the same result.
	 */
	public Inventory openGuiFres(Player player) {
		String fireRes = getConfig()
				.getString(player.getName() + "FireRes");
		Inventory inv = Bukkit.createInventory(null, 27, "§ePet§cShop §aRes. al Fuoco");
		ItemStack annulla = new ItemStack(Material.REDSTONE_BLOCK, 1,
				(short) 8194);
		ItemMeta annullaMeta = annulla.getItemMeta();
		annullaMeta.setDisplayName("§cAnnulla!");
		annulla.setItemMeta(annullaMeta);
		inv.setItem(15, annulla);

		ItemStack anvil = new ItemStack(Material.ANVIL, 1);
		ItemMeta anvilMeta = anvil.getItemMeta();
		if (fireRes.equals("2")) {
			anvilMeta.setDisplayName("§c§oMax§a.");
		} else {
			if (fireRes.equals("1")) {
				anvilMeta.setDisplayName("Res. al Fuoco 2 §e§o300000$");
			} else {
				if (fireRes.equals("0")) {
					anvilMeta.setDisplayName("Res. al Fuoco 1 §e§o200000$");
				}
			}
		}
		anvil.setItemMeta(anvilMeta);
		inv.setItem(13, anvil);

		ItemStack acquista = new ItemStack(Material.STAINED_CLAY, 1, (short) 5);
		ItemMeta acquistaMeta = acquista.getItemMeta();
		acquistaMeta.setDisplayName("§aAcquista!");
		acquista.setItemMeta(acquistaMeta);
		inv.setItem(11, acquista);
		ItemStack pane = new ItemStack(Material.STAINED_GLASS_PANE, 1,
				(short) 14);
		ItemMeta paneMeta = pane.getItemMeta();
		paneMeta.setDisplayName(" ");
		pane.setItemMeta(paneMeta);

		ItemStack paneDark = new ItemStack(Material.STAINED_GLASS_PANE, 1,
				(short) 15);
		ItemMeta paneDarkMeta = paneDark.getItemMeta();
		paneDarkMeta.setDisplayName(" ");
		paneDark.setItemMeta(paneDarkMeta);
		inv.setItem(1, pane);
		inv.setItem(2, pane);
		inv.setItem(3, pane);
		inv.setItem(4, pane);
		inv.setItem(5, pane);
		inv.setItem(6, pane);
		inv.setItem(7, pane);
		inv.setItem(16, pane);
		inv.setItem(19, pane);
		inv.setItem(20, pane);
		inv.setItem(21, pane);
		inv.setItem(22, pane);
		inv.setItem(23, pane);
		inv.setItem(24, pane);
		inv.setItem(25, pane);
		inv.setItem(10, pane);
		inv.setItem(0, paneDark);
		inv.setItem(8, paneDark);
		inv.setItem(9, paneDark);
		inv.setItem(17, paneDark);
		inv.setItem(18, paneDark);
		inv.setItem(26, paneDark);
		player.openInventory(inv);
		return inv;
	}

	/**
	 * Same layout for the single Water tier: 0 shows the 200000 price and 1 shows the maximum
	 * label.
	 */
	public Inventory openGuiWater(Player player) {
		String water = getConfig()
				.getString(player.getName() + "Water");
		Inventory inv = Bukkit.createInventory(null, 27, "§ePet§cShop §aRespirazione");
		ItemStack annulla = new ItemStack(Material.REDSTONE_BLOCK, 1,
				(short) 8194);
		ItemMeta annullaMeta = annulla.getItemMeta();
		annullaMeta.setDisplayName("§cAnnulla!");
		annulla.setItemMeta(annullaMeta);
		inv.setItem(15, annulla);

		ItemStack anvil = new ItemStack(Material.ANVIL, 1);
		ItemMeta anvilMeta = anvil.getItemMeta();
		if (water.equals("1")) {
			anvilMeta.setDisplayName("§c§oMax§a.");
		}
		if (water.equals("0")) {
			anvilMeta.setDisplayName("Water Breathing 1 §e§o200000$");
		}

		anvil.setItemMeta(anvilMeta);
		inv.setItem(13, anvil);

		ItemStack acquista = new ItemStack(Material.STAINED_CLAY, 1, (short) 5);
		ItemMeta acquistaMeta = acquista.getItemMeta();
		acquistaMeta.setDisplayName("§aAcquista!");
		acquista.setItemMeta(acquistaMeta);
		inv.setItem(11, acquista);
		ItemStack pane = new ItemStack(Material.STAINED_GLASS_PANE, 1,
				(short) 14);
		ItemMeta paneMeta = pane.getItemMeta();
		paneMeta.setDisplayName(" ");
		pane.setItemMeta(paneMeta);

		ItemStack paneDark = new ItemStack(Material.STAINED_GLASS_PANE, 1,
				(short) 15);
		ItemMeta paneDarkMeta = paneDark.getItemMeta();
		paneDarkMeta.setDisplayName(" ");
		paneDark.setItemMeta(paneDarkMeta);
		inv.setItem(1, pane);
		inv.setItem(2, pane);
		inv.setItem(3, pane);
		inv.setItem(4, pane);
		inv.setItem(5, pane);
		inv.setItem(6, pane);
		inv.setItem(7, pane);
		inv.setItem(16, pane);
		inv.setItem(19, pane);
		inv.setItem(20, pane);
		inv.setItem(21, pane);
		inv.setItem(22, pane);
		inv.setItem(23, pane);
		inv.setItem(24, pane);
		inv.setItem(25, pane);
		inv.setItem(10, pane);
		inv.setItem(0, paneDark);
		inv.setItem(8, paneDark);
		inv.setItem(9, paneDark);
		inv.setItem(17, paneDark);
		inv.setItem(18, paneDark);
		inv.setItem(26, paneDark);
		player.openInventory(inv);
		return inv;
	}

	/**
	 * Same layout for Speed, covering tiers 0 to 4, with the prices that compravelocita charges.
	 */
	public Inventory openGuiSpeed(Player player) {
		String speed = getConfig()
				.getString(player.getName() + "Speed");
		Inventory inv = Bukkit.createInventory(null, 27, "§ePet§cShop §aVelocità");
		ItemStack annulla = new ItemStack(Material.REDSTONE_BLOCK, 1,
				(short) 8194);
		ItemMeta annullaMeta = annulla.getItemMeta();
		annullaMeta.setDisplayName("§cAnnulla!");
		annulla.setItemMeta(annullaMeta);
		inv.setItem(15, annulla);

		ItemStack anvil = new ItemStack(Material.ANVIL, 1);
		ItemMeta anvilMeta = anvil.getItemMeta();
		if (speed.equals("4")) {
			anvilMeta.setDisplayName("§c§oMax§a.");
		}
		if (speed.equals("3")) {
			anvilMeta.setDisplayName("Speed 4 §e§o800000$");
		}
		if (speed.equals("2")) {
			anvilMeta.setDisplayName("Speed 3 §e§o500000$");
		}
		if (speed.equals("1")) {
			anvilMeta.setDisplayName("Speed 2 §e§o300000$");
		}
		if (speed.equals("0")) {
			anvilMeta.setDisplayName("Speed 1 §e§o200000$");
		}
		anvil.setItemMeta(anvilMeta);
		inv.setItem(13, anvil);

		ItemStack acquista = new ItemStack(Material.STAINED_CLAY, 1, (short) 5);
		ItemMeta acquistaMeta = acquista.getItemMeta();
		acquistaMeta.setDisplayName("§aAcquista!");
		acquista.setItemMeta(acquistaMeta);
		inv.setItem(11, acquista);
		ItemStack pane = new ItemStack(Material.STAINED_GLASS_PANE, 1,
				(short) 14);
		ItemMeta paneMeta = pane.getItemMeta();
		paneMeta.setDisplayName(" ");
		pane.setItemMeta(paneMeta);

		ItemStack paneDark = new ItemStack(Material.STAINED_GLASS_PANE, 1,
				(short) 15);
		ItemMeta paneDarkMeta = paneDark.getItemMeta();
		paneDarkMeta.setDisplayName(" ");
		paneDark.setItemMeta(paneDarkMeta);
		inv.setItem(1, pane);
		inv.setItem(2, pane);
		inv.setItem(3, pane);
		inv.setItem(4, pane);
		inv.setItem(5, pane);
		inv.setItem(6, pane);
		inv.setItem(7, pane);
		inv.setItem(16, pane);
		inv.setItem(19, pane);
		inv.setItem(20, pane);
		inv.setItem(21, pane);
		inv.setItem(22, pane);
		inv.setItem(23, pane);
		inv.setItem(24, pane);
		inv.setItem(25, pane);
		inv.setItem(10, pane);
		inv.setItem(0, paneDark);
		inv.setItem(8, paneDark);
		inv.setItem(9, paneDark);
		inv.setItem(17, paneDark);
		inv.setItem(18, paneDark);
		inv.setItem(26, paneDark);
		player.openInventory(inv);
		return inv;
	}

	/**
	 * Builds, opens and returns the 9-slot main menu, which is only reached from /pet gui. Each
	 * upgrade is a named potion: Resistenza at 0, Rigenerazione at 1, Forza at 2, Velocità at 3,
	 * Res. al Fuoco at 4, Respirazione at 5 and Vita at 6. Slot 7 is left empty and the close
	 * block sits at 8. This class has no code for clicks in the menu.
	 */
	private Inventory openGui(Player player) {
		Inventory inv = Bukkit.createInventory(null, 9, "§b§lIl tuo Pet");

		ItemStack potionRes = new ItemStack(Material.POTION, 1);
		ItemMeta resMeta = potionRes.getItemMeta();
		resMeta.setDisplayName("§aResistenza");
		potionRes.setItemMeta(resMeta);
		inv.setItem(0, potionRes);

		ItemStack potionForza = new ItemStack(Material.POTION, 1, (short) 8201);
		ItemMeta forzaMeta = potionForza.getItemMeta();
		forzaMeta.setDisplayName("§aForza");
		potionForza.setItemMeta(forzaMeta);
		inv.setItem(2, potionForza);

		ItemStack potionFuoco = new ItemStack(Material.POTION, 1, (short) 8227);
		ItemMeta fuocoMeta = potionFuoco.getItemMeta();
		fuocoMeta.setDisplayName("§aRes. al Fuoco");
		potionFuoco.setItemMeta(fuocoMeta);
		inv.setItem(4, potionFuoco);

		ItemStack potionRespiro = new ItemStack(Material.POTION, 1,
				(short) 8269);
		ItemMeta respiroMeta = potionRespiro.getItemMeta();
		respiroMeta.setDisplayName("§aRespirazione Acquatica");
		potionRespiro.setItemMeta(respiroMeta);
		inv.setItem(5, potionRespiro);

		ItemStack potionVeloc = new ItemStack(Material.POTION, 1, (short) 8194);
		ItemMeta velocMeta = potionVeloc.getItemMeta();
		velocMeta.setDisplayName("§aVelocità");
		potionVeloc.setItemMeta(velocMeta);
		inv.setItem(3, potionVeloc);

		ItemStack potionVita = new ItemStack(Material.POTION, 1, (short) 8261);
		ItemMeta vitaMeta = potionVita.getItemMeta();
		vitaMeta.setDisplayName("§aVita");
		potionVita.setItemMeta(vitaMeta);
		inv.setItem(6, potionVita);

		ItemStack potionRigen = new ItemStack(Material.POTION, 1, (short) 8193);
		ItemMeta rigenMeta = potionRigen.getItemMeta();
		rigenMeta.setDisplayName("§dRigenerazione");
		potionRigen.setItemMeta(rigenMeta);
		inv.setItem(1, potionRigen);

		ItemStack chiudi = new ItemStack(Material.REDSTONE_BLOCK, 1);
		ItemMeta chiudiMeta = chiudi.getItemMeta();
		chiudiMeta.setDisplayName("§cChiudi");
		chiudi.setItemMeta(chiudiMeta);
		inv.setItem(8, chiudi);

		player.openInventory(inv);
		return inv;
	}

	/**
	 * Sign shop. A sign counts as a shop when line 0 equals "-= §cPet§r =-" ignoring case. Line 1
	 * picks the pet with contains; a PigZombie line does not count as a Pig.
	 */
	@EventHandler
	public void signInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// balance and loHa are read once, before the action check, so this happens on every
		// interact event.
		double balance = economy.getBalance(p);
		String loHa = Main.getIstance().getConfig()
				.getString(p.getName() + "LoHa");
		Block block = e.getClickedBlock();
		// Left clicks, air clicks and physical actions return here. After this test
		// getClickedBlock refers to a block, which the type test below relies on.
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK)
			return;
		// All three sign materials are accepted before the block state is cast to Sign.
		if (block.getType() == Material.SIGN
				|| block.getType() == Material.SIGN_POST
				|| block.getType() == Material.WALL_SIGN) {
			Sign sign = (Sign) e.getClickedBlock().getState();
			if (sign.getLine(0).equalsIgnoreCase("-= §cPet§r =-")) {
				if (sign.getLine(1).contains("§dPig") && !sign.getLine(1).contains("§dPigZombie")) {
					// Paid pets are refused when the stored value is missing, equals Si ignoring case
					// or contains Si. Otherwise 1500 is charged when the balance is at least 1500.
					if (loHa == null || loHa.equalsIgnoreCase("Si")
							|| loHa.contains("Si")) {
						p.sendMessage("Puoi avere solo un Pet!");
						return;
					}
					if (balance >= 1500) {
						economy.withdrawPlayer(p, 1500);
						// force is raised only for the spawn call and lowered right after it.
						force = true;
						// The pet appears one block above the player's feet.
						Pig pig = p.getWorld().spawn(
								p.getLocation().add(0, 1D, 0), Pig.class);
						force = false;
						pig.setCustomNameVisible(true);
						// Each new pet gets the same fixed level-0 name, whatever Nome later
						// holds.
						pig.setCustomName("Pet §7(§fLvl:§c0§7)");
						pig.setBaby();
						pig.setAgeLock(true);
						// follow starts the repeating task that moves this pet toward its owner.
						follow(p, pig);
						p.sendMessage("§a§oHai comprato un Pet! §9[§f/pet§9]");
						// The purchase writes every per-player key. Lvl and the upgrade tiers
						// become 0 as text, HP becomes 100, Vita becomes the number 0, and LoHa
						// becomes Si, which makes later paid signs refuse this player.
						getConfig().set(p.getName() + "Pet", "Pig");
						getConfig().set(p.getName() + "LoHa", "Si");
						getConfig().set(p.getName() + "Nome", "Pet");
						getConfig().set(p.getName() + "Lvl", "0");
						getConfig().set(p.getName() + "Speed", "0");
						getConfig().set(p.getName() + "Strenght", "0");
						getConfig().set(p.getName() + "Regen", "0");
						getConfig().set(p.getName() + "Resistenza", "0");
						getConfig().set(p.getName() + "FireRes", "0");
						getConfig().set(p.getName() + "Water", "0");
						getConfig().set(p.getName() + "HP", 100);
						getConfig().set(p.getName() + "Vita", 0);
						// The entity's health is set to 300 here, separately from the HP key.
						pig.setMaxHealth(300D);
						pig.setHealth(300D);
						// In this branch saveConfig runs before setMetadata; both happen before
						// the handler returns.
						saveConfig();
						// The metadata key is the owner's name, and PetAway, onPQuit and
						// onPlayerDeathPet rely on it to find this entity.
						pig.setMetadata(p.getName(), new FixedMetadataValue(
								this, "yes!"));

					} else {
						p.sendMessage("§dNon hai abbastanza soldi!");
					}
				}

				// Same paid flow as the Pig branch, spawning a baby cow with its age locked and
				// storing Cow. Mooshroom signs do not reach this branch, because a §dMooshroom
				// line does not contain §dCow.
				if (sign.getLine(1).contains("§dCow")) {
					if (loHa == null || loHa.equalsIgnoreCase("Si")
							|| loHa.contains("Si")) {
						p.sendMessage("Puoi avere solo un Pet!");
						return;
					}
					if (balance >= 1500) {
						economy.withdrawPlayer(p, 1500);
						force = true;
						Cow cow = p.getWorld().spawn(
								p.getLocation().add(0, 1D, 0), Cow.class);
						force = false;
						cow.setCustomNameVisible(true);
						cow.setCustomName("Pet §7(§fLvl:§c0§7)");
						cow.setBaby();
						follow(p, cow);
						cow.setAgeLock(true);
						p.sendMessage("§a§oHai comprato un Pet! §9[§f/pet§9]");
						getConfig().set(p.getName() + "Pet", "Cow");
						getConfig().set(p.getName() + "LoHa", "Si");
						getConfig().set(p.getName() + "Nome", "Pet");
						getConfig().set(p.getName() + "Lvl", "0");
						getConfig().set(p.getName() + "Speed", "0");
						getConfig().set(p.getName() + "Strenght", "0");
						getConfig().set(p.getName() + "Regen", "0");
						getConfig().set(p.getName() + "Resistenza", "0");
						getConfig().set(p.getName() + "FireRes", "0");
						getConfig().set(p.getName() + "Water", "0");
						getConfig().set(p.getName() + "HP", 100);
						getConfig().set(p.getName() + "Vita", 0);
						cow.setMaxHealth(300D);
						cow.setHealth(300D);
						cow.setMetadata(p.getName(), new FixedMetadataValue(
								this, "yes!"));
						saveConfig();

					} else {
						p.sendMessage("§dNon hai abbastanza soldi!");
					}
				}
				// Same paid flow, spawning a baby sheep and storing Sheep.
				if (sign.getLine(1).contains("§dSheep")) {
					if (loHa == null || loHa.equalsIgnoreCase("Si")
							|| loHa.contains("Si")) {
						p.sendMessage("Puoi avere solo un Pet!");
						return;
					}
					if (balance >= 1500) {
						economy.withdrawPlayer(p, 1500);

						force = true;
						Sheep sheep = p.getWorld().spawn(
								p.getLocation().add(0, 1D, 0), Sheep.class);
						force = false;
						sheep.setCustomNameVisible(true);
						sheep.setCustomName("Pet §7(§fLvl:§c0§7)");
						sheep.setBaby();
						sheep.setAgeLock(true);
						follow(p, sheep);
						p.sendMessage("§a§oHai comprato un Pet! §9[§f/pet§9]");
						getConfig().set(p.getName() + "Pet", "Sheep");
						getConfig().set(p.getName() + "LoHa", "Si");
						getConfig().set(p.getName() + "Nome", "Pet");
						getConfig().set(p.getName() + "Lvl", "0");
						getConfig().set(p.getName() + "Speed", "0");
						getConfig().set(p.getName() + "Strenght", "0");
						getConfig().set(p.getName() + "Regen", "0");
						getConfig().set(p.getName() + "Resistenza", "0");
						getConfig().set(p.getName() + "FireRes", "0");
						getConfig().set(p.getName() + "Water", "0");
						getConfig().set(p.getName() + "HP", 100);
						getConfig().set(p.getName() + "Vita", 0);
						sheep.setMaxHealth(300D);
						sheep.setHealth(300D);
						sheep.setMetadata(p.getName(), new FixedMetadataValue(
								this, "yes!"));
						saveConfig();

					} else {
						p.sendMessage("§dNon hai abbastanza soldi!");
					}
				}
				// Same paid flow, spawning a baby wolf and storing Wolf.
				if (sign.getLine(1).contains("§dWolf")) {
					if (loHa == null || loHa.equalsIgnoreCase("Si")
							|| loHa.contains("Si")) {
						p.sendMessage("Puoi avere solo un Pet!");
						return;
					}
					if (balance >= 1500) {
						economy.withdrawPlayer(p, 1500);
						force = true;
						Wolf wolf = p.getWorld().spawn(
								p.getLocation().add(0, 1D, 0), Wolf.class);
						force = false;
						wolf.setCustomNameVisible(true);
						wolf.setCustomName("Pet §7(§fLvl:§c0§7)");
						wolf.setBaby();
						follow(p, wolf);
						wolf.setAgeLock(true);
						p.sendMessage("§a§oHai comprato un Pet! §9[§f/pet§9]");
						getConfig().set(p.getName() + "Pet", "Wolf");
						getConfig().set(p.getName() + "LoHa", "Si");
						getConfig().set(p.getName() + "Nome", "Pet");
						getConfig().set(p.getName() + "Lvl", "0");
						getConfig().set(p.getName() + "Speed", "0");
						getConfig().set(p.getName() + "Strenght", "0");
						getConfig().set(p.getName() + "Regen", "0");
						getConfig().set(p.getName() + "Resistenza", "0");
						getConfig().set(p.getName() + "FireRes", "0");
						getConfig().set(p.getName() + "Water", "0");
						getConfig().set(p.getName() + "HP", 100);
						getConfig().set(p.getName() + "Vita", 0);
						wolf.setMaxHealth(300D);
						wolf.setHealth(300D);
						wolf.setMetadata(p.getName(), new FixedMetadataValue(
								this, "yes!"));
						saveConfig();

					} else {
						p.sendMessage("§dNon hai abbastanza soldi!");
					}
				}
				// Same paid flow for a zombie. It uses setBaby(true) and no age lock, since
				// Bukkit's Zombie keeps its own baby flag rather than being Ageable. A §dPigZombie
				// line does not contain §dZombie, so it does not enter this branch.
				if (sign.getLine(1).contains("§dZombie")) {
					if (loHa == null || loHa.equalsIgnoreCase("Si")
							|| loHa.contains("Si")) {
						p.sendMessage("Puoi avere solo un Pet!");
						return;
					}
					if (balance >= 1500) {
						economy.withdrawPlayer(p, 1500);
						force = true;
						Zombie zombie = p.getWorld().spawn(
								p.getLocation().add(0, 1D, 0), Zombie.class);
						force = false;
						zombie.setCustomNameVisible(true);
						zombie.setCustomName("Pet §7(§fLvl:§c0§7)");
						zombie.setBaby(true);
						follow(p, zombie);
						p.sendMessage("§a§oHai comprato un Pet! §9[§f/pet§9]");
						getConfig().set(p.getName() + "Pet", "Zombie");
						getConfig().set(p.getName() + "LoHa", "Si");
						getConfig().set(p.getName() + "Nome", "Pet");
						getConfig().set(p.getName() + "Lvl", "0");
						getConfig().set(p.getName() + "Speed", "0");
						getConfig().set(p.getName() + "Strenght", "0");
						getConfig().set(p.getName() + "Regen", "0");
						getConfig().set(p.getName() + "Resistenza", "0");
						getConfig().set(p.getName() + "FireRes", "0");
						getConfig().set(p.getName() + "Water", "0");
						getConfig().set(p.getName() + "HP", 100);
						getConfig().set(p.getName() + "Vita", 0);
						zombie.setMaxHealth(300D);
						zombie.setHealth(300D);
						zombie.setMetadata(p.getName(), new FixedMetadataValue(
								this, "yes!"));
						saveConfig();

					} else {
						p.sendMessage("§dNon hai abbastanza soldi!");
					}
				}
				// Same paid flow for a zombie pigman, storing PigZ as the Pet type; the Pig branch
				// above rejects this line through its own exclusion.
				if (sign.getLine(1).contains("§dPigZombie")) {
					if (loHa == null || loHa.equalsIgnoreCase("Si")
							|| loHa.contains("Si")) {
						p.sendMessage("Puoi avere solo un Pet!");
						return;
					}
					if (balance >= 1500) {
						economy.withdrawPlayer(p, 1500);
						force = true;
						PigZombie pigZombie = p.getWorld().spawn(
								p.getLocation().add(0, 1D, 0),
								PigZombie.class);
						force = false;
						pigZombie.setCustomNameVisible(true);
						pigZombie.setCustomName("Pet §7(§fLvl:§c0§7)");
						pigZombie.setBaby(true);
						follow(p, pigZombie);
						p.sendMessage("§a§oHai comprato un Pet! §9[§f/pet§9]");
						getConfig().set(p.getName() + "Pet", "PigZ");
						getConfig().set(p.getName() + "LoHa", "Si");
						getConfig().set(p.getName() + "Nome", "Pet");
						getConfig().set(p.getName() + "Lvl", "0");
						getConfig().set(p.getName() + "Speed", "0");
						getConfig().set(p.getName() + "Strenght", "0");
						getConfig().set(p.getName() + "Regen", "0");
						getConfig().set(p.getName() + "Resistenza", "0");
						getConfig().set(p.getName() + "FireRes", "0");
						getConfig().set(p.getName() + "Water", "0");
						getConfig().set(p.getName() + "HP", 100);
						getConfig().set(p.getName() + "Vita", 0);
						pigZombie.setMaxHealth(300D);
						pigZombie.setHealth(300D);
						pigZombie.setMetadata(p.getName(), new FixedMetadataValue(
								this, "yes!"));
						saveConfig();

					} else {
						p.sendMessage("§dNon hai abbastanza soldi!");
					}
				}
				// Same paid flow, spawning a baby mooshroom and storing Mooshroom.
				if (sign.getLine(1).contains("§dMooshroom")) {
					if (loHa == null || loHa.equalsIgnoreCase("Si")
							|| loHa.contains("Si")) {
						p.sendMessage("Puoi avere solo un Pet!");
						return;
					}

					if (balance >= 1500) {
						economy.withdrawPlayer(p, 1500);
						force = true;
						MushroomCow mooshroom = p.getWorld().spawn(
								p.getLocation().add(0, 1D, 0),
								MushroomCow.class);
						force = false;
						mooshroom.setCustomNameVisible(true);
						mooshroom.setCustomName("Pet §7(§fLvl:§c0§7)");
						mooshroom.setBaby();
						follow(p, mooshroom);
						mooshroom.setAgeLock(true);
						p.sendMessage("§a§oHai comprato un Pet! §9[§f/pet§9]");
						getConfig().set(p.getName() + "Pet", "Mooshroom");
						getConfig().set(p.getName() + "LoHa", "Si");
						getConfig().set(p.getName() + "Nome", "Pet");
						getConfig().set(p.getName() + "Lvl", "0");
						getConfig().set(p.getName() + "Speed", "0");
						getConfig().set(p.getName() + "Strenght", "0");
						getConfig().set(p.getName() + "Regen", "0");
						getConfig().set(p.getName() + "Resistenza", "0");
						getConfig().set(p.getName() + "FireRes", "0");
						getConfig().set(p.getName() + "Water", "0");
						getConfig().set(p.getName() + "HP", 100);
						getConfig().set(p.getName() + "Vita", 0);
						mooshroom.setMaxHealth(300D);
						mooshroom.setHealth(300D);
						mooshroom.setMetadata(p.getName(), new FixedMetadataValue(
								this, "yes!"));
						saveConfig();

					} else {
						p.sendMessage("§dNon hai abbastanza soldi!");
					}
				}
				// VIP branches skip the LoHa test and charge nothing. They clear any current pet
				// with PetAway first and then overwrite every per-player key, so earlier upgrades
				// and Lvl go back to 0.
				if (sign.getLine(1).contains("§dSilverfish")) {
					if (p.hasPermission("xypet.vip")) {
						PetAway(p);
						force = true;
						Silverfish silverfish = p.getWorld().spawn(
								p.getLocation().add(0, 1D, 0),
								Silverfish.class);
						force = false;
						silverfish.setCustomNameVisible(true);
						silverfish.setCustomName("Pet §7(§fLvl:§c0§7)");
						follow(p, silverfish);
						p.sendMessage("§5Vip Pet §eacquisito! §9[§f/pet§9]");
						getConfig().set(p.getName() + "Pet", "Silverfish");
						getConfig().set(p.getName() + "LoHa", "Si");
						getConfig().set(p.getName() + "Nome", "Pet");
						getConfig().set(p.getName() + "Lvl", "0");
						getConfig().set(p.getName() + "Speed", "0");
						getConfig().set(p.getName() + "Strenght", "0");
						getConfig().set(p.getName() + "Regen", "0");
						getConfig().set(p.getName() + "Resistenza", "0");
						getConfig().set(p.getName() + "FireRes", "0");
						getConfig().set(p.getName() + "Water", "0");
						getConfig().set(p.getName() + "HP", 100);
						getConfig().set(p.getName() + "Vita", 0);
						silverfish.setMaxHealth(300D);
						silverfish.setHealth(300D);
						silverfish.setMetadata(p.getName(), new FixedMetadataValue(
								this, "yes!"));
						saveConfig();

					} else {
						p.sendMessage("§dNon sei Vip. (/buy)");
					}
				}

				// Same VIP flow, spawning a villager that is made a baby and age-locked, and
				// storing Villager.
				if (sign.getLine(1).contains("§dVillager")) {
					if (p.hasPermission("xypet.vip")) {
						PetAway(p);
						force = true;
						Villager villager = p.getWorld().spawn(
								p.getLocation().add(0, 1D, 0), Villager.class);
						villager.setBaby();
						force = false;
						villager.setAgeLock(true);
						villager.setCustomNameVisible(true);
						villager.setCustomName("Pet §7(§fLvl:§c0§7)");
						follow(p, villager);
						p.sendMessage("§5Vip Pet §eacquisito! §9[§f/pet§9]");
						getConfig().set(p.getName() + "Pet", "Villager");
						getConfig().set(p.getName() + "LoHa", "Si");
						getConfig().set(p.getName() + "Nome", "Pet");
						getConfig().set(p.getName() + "Lvl", "0");
						getConfig().set(p.getName() + "Speed", "0");
						getConfig().set(p.getName() + "Strenght", "0");
						getConfig().set(p.getName() + "Regen", "0");
						getConfig().set(p.getName() + "Resistenza", "0");
						getConfig().set(p.getName() + "FireRes", "0");
						getConfig().set(p.getName() + "Water", "0");
						getConfig().set(p.getName() + "HP", 100);
						getConfig().set(p.getName() + "Vita", 0);
						villager.setMaxHealth(300D);
						villager.setHealth(300D);
						villager.setMetadata(p.getName(), new FixedMetadataValue(
								this, "yes!"));
						saveConfig();

					} else {
						p.sendMessage("§dNon sei Vip. (/buy)");
					}
				}
				// Same VIP flow, spawning an age-locked baby ocelot and storing Ocelot.
				if (sign.getLine(1).contains("§dOcelot")) {
					if (p.hasPermission("xypet.vip")) {
						PetAway(p);
						force = true;
						Ocelot ocelot = p.getWorld().spawn(
								p.getLocation().add(0, 1D, 0), Ocelot.class);
						ocelot.setBaby();
						force = false;
						ocelot.setAgeLock(true);
						ocelot.setCustomNameVisible(true);
						ocelot.setCustomName("Pet §7(§fLvl:§c0§7)");
						follow(p, ocelot);
						p.sendMessage("§5Vip Pet §eacquisito! §9[§f/pet§9]");
						getConfig().set(p.getName() + "Pet", "Ocelot");
						getConfig().set(p.getName() + "LoHa", "Si");
						getConfig().set(p.getName() + "Nome", "Pet");
						getConfig().set(p.getName() + "Lvl", "0");
						getConfig().set(p.getName() + "Speed", "0");
						getConfig().set(p.getName() + "Strenght", "0");
						getConfig().set(p.getName() + "Regen", "0");
						getConfig().set(p.getName() + "Resistenza", "0");
						getConfig().set(p.getName() + "FireRes", "0");
						getConfig().set(p.getName() + "Water", "0");
						getConfig().set(p.getName() + "HP", 100);
						getConfig().set(p.getName() + "Vita", 0);
						ocelot.setMaxHealth(300D);
						ocelot.setHealth(300D);
						ocelot.setMetadata(p.getName(), new FixedMetadataValue(
								this, "yes!"));
						saveConfig();

					} else {
						p.sendMessage("§dNon sei Vip. (/buy)");
					}
				}
				// Same VIP flow for a bat, which gets no baby call, storing Bat.
				if (sign.getLine(1).contains("§dBat")) {
					if (p.hasPermission("xypet.vip")) {
						PetAway(p);
						force = true;
						Bat bat = p.getWorld().spawn(
								p.getLocation().add(0, 1D, 0), Bat.class);
						force = false;
						bat.setCustomNameVisible(true);
						bat.setCustomName("Pet §7(§fLvl:§c0§7)");
						follow(p, bat);
						p.sendMessage("§5Vip Pet §eacquisito! §9[§f/pet§9]");
						getConfig().set(p.getName() + "Pet", "Bat");
						getConfig().set(p.getName() + "LoHa", "Si");
						getConfig().set(p.getName() + "Nome", "Pet");
						getConfig().set(p.getName() + "Lvl", "0");
						getConfig().set(p.getName() + "Speed", "0");
						getConfig().set(p.getName() + "Strenght", "0");
						getConfig().set(p.getName() + "Regen", "0");
						getConfig().set(p.getName() + "Resistenza", "0");
						getConfig().set(p.getName() + "FireRes", "0");
						getConfig().set(p.getName() + "Water", "0");
						getConfig().set(p.getName() + "HP", 100);
						getConfig().set(p.getName() + "Vita", 0);
						bat.setMaxHealth(300D);
						bat.setHealth(300D);
						bat.setMetadata(p.getName(), new FixedMetadataValue(
								this, "yes!"));
						saveConfig();

					} else {
						p.sendMessage("§dNon sei Vip. (/buy)");
					}
				}
				// Same VIP flow, spawning a baby chicken and storing Chicken.
				if (sign.getLine(1).contains("§dChicken")) {
					if (p.hasPermission("xypet.vip")) {
						PetAway(p);
						force = true;
						Chicken chicken = p.getWorld().spawn(
								p.getLocation().add(0, 1D, 0), Chicken.class);
						force = false;
						chicken.setCustomNameVisible(true);
						chicken.setCustomName("Pet §7(§fLvl:§c0§7)");
						chicken.setBaby();
						follow(p, chicken);
						p.sendMessage("§5Vip Pet §eacquisito! §9[§f/pet§9]");
						getConfig().set(p.getName() + "Pet", "Chicken");
						getConfig().set(p.getName() + "LoHa", "Si");
						getConfig().set(p.getName() + "Nome", "Pet");
						getConfig().set(p.getName() + "Lvl", "0");
						getConfig().set(p.getName() + "Speed", "0");
						getConfig().set(p.getName() + "Strenght", "0");
						getConfig().set(p.getName() + "Regen", "0");
						getConfig().set(p.getName() + "Resistenza", "0");
						getConfig().set(p.getName() + "FireRes", "0");
						getConfig().set(p.getName() + "Water", "0");
						getConfig().set(p.getName() + "HP", 100);
						getConfig().set(p.getName() + "Vita", 0);
						chicken.setMaxHealth(300D);
						chicken.setHealth(300D);
						chicken.setMetadata(p.getName(), new FixedMetadataValue(
								this, "yes!"));
						saveConfig();

					} else {
						p.sendMessage("§dNon sei Vip. (/buy)");
					}
				}
			}
		}
	}

	/**
	 * Starts a task that runs every 10 ticks with no initial delay and ties one pet to one player;
	 * each purchase starts its own task. The task ends when the pet is no longer valid. When the
	 * owner goes offline, it also removes the pet.
	 */
	public void follow(final Player player, final Entity pet) {
		new BukkitRunnable() {
			public void run() {
				// When the worlds differ, the pet is removed, the task is cancelled and
				// Here.PetHere is called. The run then carries on to the validity test, which
				// returns because the pet has just been removed.
				if (!pet.getLocation().getWorld()
						.equals(player.getLocation().getWorld())) {
					pet.remove();
					cancel();
					Here.PetHere(player);
				}
				if (!pet.isValid()) {
					cancel();
					return;
				}
				// An offline owner both stops the task and removes the pet.
				if (!player.isOnline()) {
					cancel();
					pet.remove();
					return;
				}
				// Path toward the owner beyond 3 blocks, teleport beyond 10
				// The handle cast needs CraftBukkit v1_7_R4 and a pet whose handle is an
				// EntityInsentient. Any other entity throws ClassCastException here.
				EntityInsentient petHandle = (EntityInsentient) ((CraftEntity) pet).getHandle();
				Location loc = player.getLocation();
				// The navigation target is offset by one block on X and Z from the owner's
				// position.
				PathEntity path = petHandle.getNavigation()
						.a(loc.getX() + 1, loc.getY(), loc.getZ() + 1);
				// The distance is cut to a whole number, so 3.9 blocks counts as 3. Pathing
				// therefore starts only from 4 blocks and teleporting only from 11.
				int distance = (int) loc.distance(pet.getLocation());
				// When the path is null, the pet is not steered this run, and only the teleport
				// test below can bring it back.
				if (path != null && distance > 3) {
					petHandle.getNavigation().a(path, 1D);
					petHandle.getNavigation().a(2.0);
				}
				// The teleport also waits until the owner is standing on the ground and the pet is
				// not dead.
				if (distance > 10 && !pet.isDead() && player.isOnGround()) {
					pet.teleport(player);
				}

			}

		}.runTaskTimer(this, 0, 10);
	}
}
