/*
 * Handles server events for player-owned pets, which it recognizes by entity metadata keyed on the
 * owner's name and, for some mobs, by a custom name. Using sugar or eating a golden apple with
 * durability 1 gives short potion effects; a delayed task then reapplies the pet bonus levels
 * stored in the plugin config under the player's name plus a suffix, but only while the player is
 * in Main.petattivo. The damage, targeting, combustion and taming handlers keep pets from fighting
 * their owners, faction mates and allies. On join, a "Si" value under the LoHa key calls
 * Here.PetHere, and on a pet's death the owner loses the bonus effects and is added to
 * Main.petmorto before Main.RimuoviMorte runs.
 */
package me.IxviTra;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.struct.Relation;
import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.StateFlag;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTameEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class PetListener implements Listener {
	
	@EventHandler
	public void onDrogarsi(PlayerInteractEvent e){
		Player p = e.getPlayer();
		ItemStack stack =  p.getInventory().getItemInHand();
		
		// Only right clicks, in the air or on a block, with sugar in hand trigger this; left
		// clicks and other items are ignored.
		if((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) && (stack.getType() == Material.SUGAR)){
			p.setFoodLevel(20);
			p.removePotionEffect(PotionEffectType.SPEED);		
			
			// 300 ticks is 15 seconds at 20 ticks per second, and amplifier 2 is Speed III.
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 300, 2));
			p.sendMessage("§5Sniff Sniff ...... Hai assunto §CCocaina");
            
		    // Uses up one sugar: the last item empties the hand slot, otherwise the stack shrinks
		    // by one.
		    if (p.getItemInHand().getAmount() == 1){
			 p.getInventory().setItemInHand(null);
		    } else {
			 p.getItemInHand().setAmount(p.getItemInHand().getAmount() -1);
		    }
		    // Restore the pet's speed bonus once the sugar effect has run out
		    new BukkitRunnable(){

				// The task is scheduled for 20 * 15 + 5 = 305 ticks, five ticks after the 300-tick
				// sugar speed has ended.
				@Override
				public void run() {
					if(!(Main.petattivo.contains(p)))return;
					// Config levels map to amplifier level minus one, so "2" gives amplifier 1
					// (Speed II) for 100000 ticks; any other value adds nothing.
					String speed = Main.getIstance().getConfig().getString(p.getName() + "Speed");
					if(speed.equals("4")){
					 p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100000, 3)); 	
					} else if(speed.equals("3")){
						p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100000, 2)); 	
					} else if(speed.equals("2")){
					 p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100000, 1)); 	
					} else if(speed.equals("1")){
					 p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100000, 0)); 	
					}
				}
		    	
		    }.runTaskLater(Main.getIstance(), 20 * 15 + 5);

		}
	}
	
	@EventHandler
	public void onGapple(PlayerItemConsumeEvent e){
		final Player p = e.getPlayer();
		ItemStack stack =  p.getInventory().getItemInHand();
		// Durability 1 separates this apple variant from the plain golden apple, which gets no
		// effects here.
		if(stack.getType() == Material.GOLDEN_APPLE && stack.getDurability() == 1){
			p.removePotionEffect(PotionEffectType.REGENERATION);
			
			// 600 ticks of amplifier 4 is 30 seconds of Regeneration V; the fire resistance below
			// lasts 6000 ticks, or 5 minutes.
			p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 600, 4));
			
			
			p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
			p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 6000, 0));	    
		    // Restore the pet's regeneration and fire resistance bonuses after the apple's
		    // regeneration. Its fire resistance still runs then, so it is removed first.
		    new BukkitRunnable(){

				// Scheduled for 20 * 30 + 5 = 605 ticks, just after the 600-tick regeneration
				// ends.
				@Override
				public void run() {
					if(!(Main.petattivo.contains(p)))return;
					String rege = Main.getIstance().getConfig().getString(p.getName() + "Regen");
					String fire = Main.getIstance().getConfig().getString(p.getName() + "FireRes");
					
					// A fire level of "2" gives amplifier 1 and "1" gives amplifier 0; any other
					// value leaves the apple's fire resistance running.
					if(fire.equals("2")){
						p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
						p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 100000, 1));	
					}
					
					if(fire.equals("1")){
						p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
						p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 100000, 0));	
					}
					// Regeneration levels use the same mapping as speed: "4" gives amplifier 3,
					// down to "1" giving amplifier 0.
					if(rege.equals("4")){	    	  
				    	  p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100000, 3));
				      } else if(rege.equals("3")){
				    	  p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100000, 2));
				      }else if(rege.equals("2")){
				    	  p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100000, 1));
				      }else if(rege.equals("1")){
				    	  p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100000, 0));
				      }
					}
		    	
		    }.runTaskLater(Main.getIstance(), 20 * 30 + 5);
		}
	}
	@EventHandler(priority = EventPriority.MONITOR)
    public void onSpawn(CreatureSpawnEvent e) {

        // MONITOR handlers run last, so while Main's force flag is set this undoes a cancel made
        // by any earlier handler, such as a protection plugin.
        if(Main.getIstance().force) e.setCancelled(false);
    }
	
	@EventHandler
	public void onPlayerDamagebyPet(EntityDamageByEntityEvent e){
		// Only damage done to a player by a non-player entity gets past these three checks.
		if(!(e.getDamager() instanceof Entity))return;
		if(e.getDamager() instanceof Player)return;
		if(!(e.getEntity() instanceof Player))return;
		
		// Damage from any PigZombie to a player is cancelled, named or not.
		if(e.getDamager() instanceof PigZombie){
			e.setCancelled(true);
		}
		Player p = (Player) e.getEntity();
		// Metadata under the victim's name marks the damager as the victim's own pet.
		if(e.getDamager().hasMetadata(p.getName())){
			e.setCancelled(true);
		}
		
	}
	@EventHandler
	public void onPetDamage(EntityDamageByEntityEvent e){
		// Only a player hitting a non-player living entity with a custom name gets past these
		// checks.
		if(!(e.getDamager() instanceof Player))return;
		if(e.getEntity() instanceof Player)return;
		if(!(e.getEntity() instanceof LivingEntity))return;
		if(!(((LivingEntity) e.getEntity()).getCustomName()!= null))return;
		
		Player p =  (Player) e.getDamager();
		ApplicableRegionSet set = WGBukkit.getPlugin().getRegionManager(p.getWorld()).getApplicableRegions(p.getLocation());
		// Hits are cancelled where the player stands in a WorldGuard region that allows
		// invincibility.
		if(set.getFlag(DefaultFlag.INVINCIBILITY) == StateFlag.State.ALLOW){
			e.setCancelled(true);
		}
		if(e.getEntity().hasMetadata(p.getName())){
			e.setCancelled(true);
		}else {
			// For each online owner who has a faction, a hit on that owner's pet is cancelled,
			// with a message, when the attacker shares the faction tag or the owner's faction is
			// allied to the attacker.
			for(Player po : Bukkit.getOnlinePlayers()){
				FPlayer fp = FPlayers.getInstance().getByPlayer(p);
		    	FPlayer fpo = FPlayers.getInstance().getByPlayer(po);
		    	if(!(fpo.hasFaction()))continue;
				
			    if(e.getEntity().hasMetadata(po.getName())){
				if(fp.getFaction().getTag().equals(fpo.getFaction().getTag())){
					e.setCancelled(true);
					p.sendMessage("§eNon puoi hittare il pet di §a" + po.getName() );	
			}
		    	
			}
			    if(e.getEntity().hasMetadata(po.getName())){
			    	if(fpo.getFaction().getRelationTo(FPlayers.getInstance().getByPlayer(p)) == Relation.ALLY){
							e.setCancelled(true);
							p.sendMessage("§eNon puoi hittare il pet di §9" + po.getName() );		
			    	}
			    }
			}
		}

	}
	
	
	@EventHandler
	public void onTarget(EntityTargetEvent e){
		
		// Named baby zombies, named wolves, named baby pig zombies and named silverfish never pick
		// a target; for the pig zombie the target is also cleared.
		if(e.getEntity() instanceof Zombie){
			if(((Zombie) e.getEntity()).isBaby()){
				if((((LivingEntity) e.getEntity()).getCustomName()!= null)){
					e.setCancelled(true);
				}
			}
		}
		if(e.getEntity() instanceof Wolf){
					
				if((((LivingEntity) e.getEntity()).getCustomName()!= null)){
					e.setCancelled(true);
				}
		}

		if(e.getEntity() instanceof PigZombie){
			
				if(((PigZombie) e.getEntity()).isBaby()){
					if((((LivingEntity) e.getEntity()).getCustomName()!= null)){
						e.setTarget(null);
						e.setCancelled(true);
				}
			}
		}
		
		if(e.getEntity() instanceof Silverfish){
						
					if((((LivingEntity) e.getEntity()).getCustomName()!= null)){
						e.setCancelled(true);
					}
		}
		}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		// The first join writes the default "No" and saves, so the key exists from then on.
		if(Main.getIstance().getConfig().getString(e.getPlayer().getName() + "LoHa") == null){
			Main.getIstance().getConfig().set(e.getPlayer().getName() + "LoHa", "No");
			Main.getIstance().saveConfig();
		}
		// The constant is on the left, so a missing value simply fails the check.
		if("Si".equals(Main.getIstance().getConfig().getString(e.getPlayer().getName() + "LoHa"))){
			Here.PetHere(e.getPlayer());
		}
	}
	

	
	@EventHandler
    public void onBurn(EntityCombustEvent e){
    	
    	// Only named baby zombies are kept from burning, for example in daylight, and their fire
    	// ticks are reset.
    	if(!(e.getEntity() instanceof Zombie))return;
    	if(!(((Zombie) e.getEntity()).isBaby()))return;
    	LivingEntity le = (LivingEntity) e.getEntity();
    	if(!(le.getCustomName() != null))return;
    	
    	e.getEntity().setFireTicks(0);
    	e.setCancelled(true);

    }
    
    @EventHandler
	public void onTame(EntityTameEvent e){
		// Taming is blocked for any entity that carries the name metadata of a player who is
		// online.
		for(Player p : Bukkit.getOnlinePlayers()){
			if(e.getEntity().hasMetadata(p.getName())){
				e.setCancelled(true);
			}
		}
	}
    
    @EventHandler
    public void onPetDeath(EntityDeathEvent e){
    	if(!(e.getEntity() instanceof Entity))return;
    	// Only deaths with a player killer are handled; a pet that dies from other causes skips
    	// all of this.
    	if(!(e.getEntity().getKiller() instanceof Player))return;
    	for(Player p : Bukkit.getOnlinePlayers()){
    	if(e.getEntity().hasMetadata(p.getName())){
    		p.sendMessage("§c§oIl tuo Pet è morto! Verrà respawnato fra §a120 §c§osecondi!");
    		// All six bonus effects are removed, whichever ones the pet had given.
    		p.removePotionEffect(PotionEffectType.SPEED);
    		p.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
    		p.removePotionEffect(PotionEffectType.WATER_BREATHING);
    		p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);   
    		p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);  
    		p.removePotionEffect(PotionEffectType.REGENERATION);
    		Main.petmorto.add(p);
    		
    		Main.getIstance().RimuoviMorte(p);
    	}
    	}
    }
}
