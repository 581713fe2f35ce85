package me.IxviTra;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Routes clicks in the plugin's menus. A menu is recognised only by its exact inventory title and
 * a button only by its exact display name, colour codes included. Any change to that text where a
 * menu is built must be matched here.
 */
public class GuiListener implements Listener  {
	
@EventHandler
	
public void onInventoryClick(final InventoryClickEvent e) {
// A click on an empty slot has no item, so it is dropped before any title or name is read.
if(e.getCurrentItem() == null){
return;
}
if(e.getInventory().getTitle() != null){
// If the item has no meta or no display name, the click is left alone, so it is not cancelled even
// inside these menus.
if(e.getCurrentItem().hasItemMeta()){
if(e.getCurrentItem().getItemMeta().getDisplayName() != null){	
final Player p = (Player) e.getWhoClicked();

if (e.getInventory().getTitle().equals("§b§lIl tuo Pet")) {  // CONTROLLO DEL TITOLO


e.setCancelled(true); // NO SPOSTARE L'OGGETTO NELL'INVENTARIO



e.setResult(Event.Result.DENY); // NO SPOSTARE L'OGGETTO NELL'INVENTARIO

// Each button closes this menu before opening its shop. It then returns, so no later title check
// runs.
if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§aVelocità")){

p.closeInventory();
Main.getIstance().openGuiSpeed(p);
return;
}
if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§aResistenza")){

p.closeInventory();
Main.getIstance().openGuiResistenza(p);
return;
}


if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§aForza")){

p.closeInventory();
Main.getIstance().openGuiForza(p);
return;
}


if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§aRes. al Fuoco")){

p.closeInventory();
Main.getIstance().openGuiFres(p);
return;
}



if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§aRespirazione Acquatica")){

p.closeInventory();
Main.getIstance().openGuiWater(p);
return;
}




if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§aVita")){

p.closeInventory();
Main.getIstance().openGuiHeal(p);
return;
}

if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§dRigenerazione")){

p.closeInventory();
Main.getIstance().openGuiRigenerazione(p);
return;
}
}


		// This check sits outside the title checks. An item with this name cancels the click and
		// closes any inventory it is clicked in.
		if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§cAnnulla!")){
			e.setCancelled(true);
			p.closeInventory();
			return;
			}



			// Every shop menu cancels all clicks and then returns, whether or not the buy button
			// was hit. Only that exact name runs the purchase.
			if (e.getInventory().getTitle().equals("§ePet§cShop §aVelocità")) {  // CONTROLLO DEL TITOLO


			e.setCancelled(true); // NO SPOSTARE L'OGGETTO NELL'INVENTARIO



			e.setResult(Event.Result.DENY); // NO SPOSTARE L'OGGETTO NELL'INVENTARIO

			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§aAcquista!")){
			Main.getIstance().compravelocita(p);
			p.closeInventory();
			return;
			}
			return;
			}




			if (e.getInventory().getTitle().equals("§ePet§cShop §aForza")) {  // CONTROLLO DEL TITOLO


			e.setCancelled(true); // NO SPOSTARE L'OGGETTO NELL'INVENTARIO



			e.setResult(Event.Result.DENY); // NO SPOSTARE L'OGGETTO NELL'INVENTARIO

			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§aAcquista!")){
			Main.getIstance().compraforza(p);
			p.closeInventory();
			return;
			}
			return;
			}





			if (e.getInventory().getTitle().equals("§ePet§cShop §aRes. al Fuoco")) {  // CONTROLLO DEL TITOLO


			e.setCancelled(true); // NO SPOSTARE L'OGGETTO NELL'INVENTARIO



			e.setResult(Event.Result.DENY); // NO SPOSTARE L'OGGETTO NELL'INVENTARIO

			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§aAcquista!")){
			Main.getIstance().comprafuoco(p);
			p.closeInventory();
			return;
			}
			return;
			}




			if (e.getInventory().getTitle().equals("§ePet§cShop §aVita")) {  // CONTROLLO DEL TITOLO


			e.setCancelled(true); // NO SPOSTARE L'OGGETTO NELL'INVENTARIO



			e.setResult(Event.Result.DENY); // NO SPOSTARE L'OGGETTO NELL'INVENTARIO

			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§aAcquista!")){
			Main.getIstance().compravita(p);
			p.closeInventory();
			return;
			}
			return;
			}





			if (e.getInventory().getTitle().equals("§ePet§cShop §aResistenza")) {  // CONTROLLO DEL TITOLO


			e.setCancelled(true); // NO SPOSTARE L'OGGETTO NELL'INVENTARIO



			e.setResult(Event.Result.DENY); // NO SPOSTARE L'OGGETTO NELL'INVENTARIO

			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§aAcquista!")){
			Main.getIstance().compraresistenza(p);
			p.closeInventory();
			return;
			}
			return;
			}




			if (e.getInventory().getTitle().equals("§ePet§cShop §dRigenerazione")) {  // CONTROLLO DEL TITOLO


			e.setCancelled(true); // NO SPOSTARE L'OGGETTO NELL'INVENTARIO



			e.setResult(Event.Result.DENY); // NO SPOSTARE L'OGGETTO NELL'INVENTARIO

			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§aAcquista!")){
			Main.getIstance().compraregen(p);
			p.closeInventory();
			return;
			}
			return;
			}






			if (e.getInventory().getTitle().equals("§ePet§cShop §aRespirazione")) {  // CONTROLLO DEL TITOLO


			e.setCancelled(true); // NO SPOSTARE L'OGGETTO NELL'INVENTARIO



			e.setResult(Event.Result.DENY); // NO SPOSTARE L'OGGETTO NELL'INVENTARIO

			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§aAcquista!")){
			Main.getIstance().comprawater(p);
			p.closeInventory();
			return;
			}
			return;
			}






			if (e.getInventory().getTitle().contains("§ePet§cShop")) {
			
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§cAnnulla!")){
				
				p.closeInventory();
				return;
				}
			}
			
			// This is reached for pet-menu clicks that matched no button above. The first block
			// cancels the click but does not return when nothing matches.
			if (e.getInventory().getTitle().equals("§b§lIl tuo Pet")) {  // CONTROLLO DEL TITOLO
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§cChiudi")){
			p.closeInventory();
			return;
			}
}
}
}

}
}
}
