/*
 * Summons a player's pet from values stored in the plugin config under that player's name, then
 * applies the potion effects bought for it. PetHere reads every value first, and stops when the
 * owner flag is not "Si" or the player is in Main.petmorto. Otherwise it spawns the mob matching
 * the stored Pet value one block above the player, names, sizes and tags it, and passes it to
 * Main.follow. The player is then recorded in Main.petattivo and, unless listed in Main.attdis,
 * has six effects cleared and reapplied from the stored levels.
 */
package me.IxviTra;

import org.bukkit.entity.Bat;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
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
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Here {

	@SuppressWarnings("deprecation")
	public static void PetHere(Player p){

		// Each key is the player's name with a fixed suffix, so players never share entries; all
		// values except HP are read as strings and compared with literal text below, while HP is
		// read as a double and becomes the mob's health.
		String loHa = Main.getIstance().getConfig().getString(p.getName() + "LoHa");
		String NomePet = Main.getIstance().getConfig().getString(p.getName() + "Nome");
		String Pet = Main.getIstance().getConfig().getString(p.getName() + "Pet");
		String Lvl = Main.getIstance().getConfig().getString(p.getName() + "Lvl");
		String speed = Main.getIstance().getConfig().getString(p.getName() + "Speed");
		String eforza = Main.getIstance().getConfig().getString(p.getName() + "Strenght");
		String erigenerazione = Main.getIstance().getConfig().getString(p.getName() + "Regen");
		String eresistenza = Main.getIstance().getConfig().getString(p.getName() + "Resistenza");
		String fireres = Main.getIstance().getConfig().getString(p.getName() + "FireRes");
		String water = Main.getIstance().getConfig().getString(p.getName() + "Water");
		double vita = Main.getIstance().getConfig().getDouble(p.getName() + "HP");

		// Only the exact value "Si" counts as owning a pet; any other stored text sends the
		// message and ends the call before anything spawns.
		if(!loHa.equals("Si")){
			p.sendMessage("Non hai un Pet!");
			return;
		}
		// Membership in Main.petmorto blocks the summon entirely, so no mob spawns and no effects
		// change while the player stays in that collection.
		if(Main.petmorto.contains(p)){
			p.sendMessage("§c§oIl tuo pet è morto! Devi aspettare ancora prima di poterlo richiamare!");
			return;
		}

		// The branches are separate ifs, but each tests a different Pet value, so at most one mob
		// spawns; a value matching none spawns nothing and still falls through to the effect code.
		if(Pet.equals("Pig")){
			// PetAway runs before every spawn, and force is held true only around the spawn call
			// and reset right after it, so anything reading force sees true just while this mob
			// enters the world.
			Main.getIstance().PetAway(p);
			Main.getIstance().force =true;
			// The mob appears one block above the player's current location, in the player's
			// world.
			Pig pig = p.getWorld().spawn(p.getLocation().add(0,1,0), Pig.class);
			Main.getIstance().force =false;
			pig.setCustomNameVisible(true);
			pig.setCustomName(Main.nomecolorato(NomePet + " §7(§fLvl:§c" + Lvl +"§7)"));
			// setBaby together with setAgeLock(true) keeps the mob a baby instead of letting it
			// grow up over time.
			pig.setBaby();


			// Max health is set before current health because Bukkit rejects a health above the
			// current maximum; with vita at 40, setting health first on a pig whose max is 10
			// would fail.
			pig.setMaxHealth(vita);
			pig.setHealth(vita);


			// The metadata entry is keyed by the owner's name, holds "yes!" and belongs to this
			// plugin instance, marking the mob as that player's pet.
			pig.setMetadata(p.getName(), new FixedMetadataValue(Main.getIstance(), "yes!"));
			pig.setAgeLock(true);

			// follow receives both the owner and the freshly spawned mob; every branch ends with
			// this call.
			Main.getIstance().follow(p,pig);

		}
		if(Pet.equals("Cow")){
			Main.getIstance().PetAway(p);
			Main.getIstance().force =true;
			Cow cow = p.getWorld().spawn(p.getLocation().add(0,1,0), Cow.class);
			Main.getIstance().force=false;
			cow.setCustomNameVisible(true);
			cow.setCustomName(Main.nomecolorato(NomePet + " §7(§fLvl:§c" + Lvl +"§7)"));
			cow.setBaby();


			cow.setMaxHealth(vita);
			cow.setHealth(vita);


			cow.setMetadata(p.getName(), new FixedMetadataValue(Main.getIstance(), "yes!"));
			cow.setAgeLock(true);

			Main.getIstance().follow(p,cow);
		}
		if(Pet.equals("Sheep")){
			Main.getIstance().PetAway(p);
			Main.getIstance().force =true;
			Sheep sheep = p.getWorld().spawn(p.getLocation().add(0,1,0), Sheep.class);
			Main.getIstance().force=false;
			sheep.setCustomNameVisible(true);
			sheep.setCustomName(Main.nomecolorato(NomePet + " §7(§fLvl:§c" + Lvl +"§7)"));
			sheep.setBaby();


			sheep.setMaxHealth(vita);
			sheep.setHealth(vita);


			sheep.setMetadata(p.getName(), new FixedMetadataValue(Main.getIstance(), "yes!"));
			sheep.setAgeLock(true);

			Main.getIstance().follow(p,sheep);
		}
		if(Pet.equals("Mooshroom")){
			Main.getIstance().PetAway(p);
			Main.getIstance().force =true;
			MushroomCow mooshroom = p.getWorld().spawn(p.getLocation().add(0,1,0), MushroomCow.class);
			Main.getIstance().force=false;
			mooshroom.setCustomNameVisible(true);
			mooshroom.setCustomName(Main.nomecolorato(NomePet + " §7(§fLvl:§c" + Lvl +"§7)"));
			mooshroom.setBaby();


			mooshroom.setMaxHealth(vita);
			mooshroom.setHealth(vita);


			mooshroom.setMetadata(p.getName(), new FixedMetadataValue(Main.getIstance(), "yes!"));
			mooshroom.setAgeLock(true);

			Main.getIstance().follow(p,mooshroom);
		}
		if(Pet.equals("Chicken")){
			Main.getIstance().PetAway(p);
			Main.getIstance().force =true;
			Chicken chicken = p.getWorld().spawn(p.getLocation().add(0,1,0), Chicken.class);
			Main.getIstance().force=false;
			chicken.setCustomNameVisible(true);
			chicken.setCustomName(Main.nomecolorato(NomePet + " §7(§fLvl:§c" + Lvl +"§7)"));
			chicken.setBaby();


			chicken.setMaxHealth(vita);
			chicken.setHealth(vita);


			chicken.setMetadata(p.getName(), new FixedMetadataValue(Main.getIstance(), "yes!"));
			chicken.setAgeLock(true);

			Main.getIstance().follow(p,chicken);
		}




		// The bat branch has no baby or age-lock step, so the bat keeps its normal size.
		if(Pet.equals("Bat")){
			Main.getIstance().PetAway(p);
			Main.getIstance().force =true;
			Bat bat = p.getWorld().spawn(p.getLocation().add(0,1,0), Bat.class);
			Main.getIstance().force=false;
			bat.setCustomNameVisible(true);
			bat.setCustomName(Main.nomecolorato(NomePet + " §7(§fLvl:§c" + Lvl +"§7)"));

			bat.setMaxHealth(vita);
			bat.setHealth(vita);


			bat.setMetadata(p.getName(), new FixedMetadataValue(Main.getIstance(), "yes!"));

			Main.getIstance().follow(p,bat);
		}
		if(Pet.equals("Villager")){
			Main.getIstance().PetAway(p);
			Main.getIstance().force =true;
			Villager villager = p.getWorld().spawn(p.getLocation().add(0,1,0), Villager.class);
			Main.getIstance().force=false;
			villager.setCustomNameVisible(true);
			villager.setCustomName(Main.nomecolorato(NomePet + " §7(§fLvl:§c" + Lvl +"§7)"));
			villager.setBaby();


			villager.setMaxHealth(vita);
			villager.setHealth(vita);


			villager.setMetadata(p.getName(), new FixedMetadataValue(Main.getIstance(), "yes!"));
			villager.setAgeLock(true);

			Main.getIstance().follow(p,villager);
		}
		if(Pet.equals("Ocelot")){
			Main.getIstance().PetAway(p);
			Main.getIstance().force =true;
			Ocelot ocelot = p.getWorld().spawn(p.getLocation().add(0,1,0), Ocelot.class);
			Main.getIstance().force=false;
			ocelot.setCustomNameVisible(true);
			ocelot.setCustomName(Main.nomecolorato(NomePet + " §7(§fLvl:§c" + Lvl +"§7)"));
			ocelot.setBaby();


			ocelot.setMaxHealth(vita);
			ocelot.setHealth(vita);


			ocelot.setMetadata(p.getName(), new FixedMetadataValue(Main.getIstance(), "yes!"));
			ocelot.setAgeLock(true);

			Main.getIstance().follow(p,ocelot);
		}
		if(Pet.equals("Wolf")){
			Main.getIstance().PetAway(p);
			Main.getIstance().force =true;
			Wolf wolf = p.getWorld().spawn(p.getLocation().add(0,1,0), Wolf.class);
			Main.getIstance().force=false;
			wolf.setCustomNameVisible(true);
			wolf.setCustomName(Main.nomecolorato(NomePet + " §7(§fLvl:§c" + Lvl +"§7)"));
			wolf.setBaby();


			wolf.setMaxHealth(vita);
			wolf.setHealth(vita);


			wolf.setMetadata(p.getName(), new FixedMetadataValue(Main.getIstance(), "yes!"));
			wolf.setAgeLock(true);

			Main.getIstance().follow(p,wolf);
		}

		if(Pet.equals("Zombie")){
			Main.getIstance().PetAway(p);
			Main.getIstance().force =true;
			Zombie zombie = p.getWorld().spawn(p.getLocation().add(0,1,0), Zombie.class);
			Main.getIstance().force=false;
			zombie.setCustomNameVisible(true);
			// Zombies take setBaby(true) with a flag and get no age lock here; the same holds for
			// the pig zombie branch below.
			zombie.setBaby(true);
			zombie.setCustomName(Main.nomecolorato(NomePet + " §7(§fLvl:§c" + Lvl +"§7)"));

			zombie.setMaxHealth(vita);
			zombie.setHealth(vita);


			zombie.setMetadata(p.getName(), new FixedMetadataValue(Main.getIstance(), "yes!"));

			Main.getIstance().follow(p,zombie);
		}
		if(Pet.equals("PigZ")){
			Main.getIstance().PetAway(p);
			Main.getIstance().force =true;
			PigZombie pigZombie = p.getWorld().spawn(p.getLocation().add(0,1,0), PigZombie.class);
			Main.getIstance().force=false;
			pigZombie.setCustomNameVisible(true);
			pigZombie.setBaby(true);
			pigZombie.setCustomName(Main.nomecolorato(NomePet + " §7(§fLvl:§c" + Lvl +"§7)"));

			pigZombie.setMaxHealth(vita);
			pigZombie.setHealth(vita);


			pigZombie.setMetadata(p.getName(), new FixedMetadataValue(Main.getIstance(), "yes!"));

			Main.getIstance().follow(p,pigZombie);
		}
		// Silverfish, like the bat, gets no baby or age-lock step.
		if(Pet.equals("Silverfish")){
			Main.getIstance().PetAway(p);
			Main.getIstance().force =true;
			Silverfish silverfish = p.getWorld().spawn(p.getLocation().add(0,1,0), Silverfish.class);
			Main.getIstance().force=false;
			silverfish.setCustomNameVisible(true);
			silverfish.setCustomName(Main.nomecolorato(NomePet + " §7(§fLvl:§c" + Lvl +"§7)"));

			silverfish.setMaxHealth(vita);
			silverfish.setHealth(vita);


			silverfish.setMetadata(p.getName(), new FixedMetadataValue(Main.getIstance(), "yes!"));

			Main.getIstance().follow(p,silverfish);
		}


		// The contains check keeps the player from being added to petattivo twice when summoning
		// again.
		if(!Main.petattivo.contains(p)){
			Main.petattivo.add(p);
		}
		// Players in attdis still get their pet spawned and recorded, but their current potion
		// effects are left untouched.
		if(Main.attdis.contains(p)){
			return;   
		}
		// All six effects are cleared before reapplying, so a lowered level or an unrecognised
		// value leaves no effect at all rather than an old one.
		p.removePotionEffect(PotionEffectType.SPEED);
		p.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
		p.removePotionEffect(PotionEffectType.WATER_BREATHING);
		p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
		p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
		p.removePotionEffect(PotionEffectType.REGENERATION);
		// The stored level is one more than the potion amplifier: "2" gives amplifier 1, that is
		// Fire Resistance II. The 100000-tick duration is 5000 seconds at 20 ticks per second,
		// about 83 minutes.
		if(fireres.equals("2")){
			p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE,100000,1));
		}else if(fireres.equals("1")){
			p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE,100000,0));
		}
		// Water breathing only has level "1"; any other stored value adds nothing.
		if(water.equals("1")){
			p.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING,100000,0));
		}
		// Speed accepts "1" to "4": "3" maps to amplifier 2, giving Speed III, and anything else
		// gives no speed. Regeneration below uses the same mapping.
		if(speed.equals("4")){
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,100000,3));
		}else	if(speed.equals("3")){
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,100000,2));
		}else	if(speed.equals("2")){
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,100000,1));
		}else	if(speed.equals("1")){
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,100000,0));
		}
		if(erigenerazione.equals("4")){
			p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,100000,3));
		}else	if(erigenerazione.equals("3")){
			p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,100000,2));
		}else if(erigenerazione.equals("2")){
			p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,100000,1));
		}else if(erigenerazione.equals("1")){
			p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,100000,0));
		}

		// Resistance tops out at "3" and strength at "2"; higher stored values match no branch and
		// add no effect.
		if(eresistenza.equals("3")){
			p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE,100000,2));
		}else if(eresistenza.equals("2")){
			p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE,100000,1));
		}else if(eresistenza.equals("1")){
			p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE,100000,0));
		}

		if(eforza.equals("2")){
			p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE,100000,1));
		}else 	if(eforza.equals("1")){
			p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE,100000,0));
		}

	}

}
