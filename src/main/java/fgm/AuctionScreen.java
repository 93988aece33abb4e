/*
 * Shows an auction screen that rebuilds a scrollable list from the static Lot.lots on every frame,
 * filtered by the active tab. It also shows the selected lot's prices and offers bid, buyout and
 * back buttons. The list widget is kept under id 2 in the static panels map; initGui creates or
 * reuses it and drawScreen refills it. mouseClicked copies the widget's selected row into
 * selectedText, and drawScreen and handleButton parse that row's leading number back into a
 * Lot.lots position. Buttons fire through drawButton using a press latch that drawScreen updates
 * each frame, so at most one handler runs per mouse press.
 */
package fgm;

import app.ui.*;

import java.util.ArrayList;
import java.util.HashMap;

import org.lwjgl.input.Mouse;
import org.newdawn.slick.Color;

//Наследуемся от PlayerMenuScreen !
public class AuctionScreen extends PlayerMenuScreen {

	    //Текстуры слотов
	    public static final TextureRef SLOT = new TextureRef("starwars", "textures/gui/playermenu/slot.png");
		public static final TextureRef SLOT_ALL = new TextureRef("starwars", "textures/gui/playermenu/slotall.png");
		public static final TextureRef SLOT_OTHER = new TextureRef("starwars", "textures/gui/playermenu/slotother.png");
	    public static final TextureRef SLOT_ARTS = new TextureRef("starwars", "textures/gui/playermenu/slotarts.png");
	    public static final TextureRef SLOT_EQUIP = new TextureRef("starwars", "textures/gui/playermenu/slotequip.png");
	    public static final TextureRef SLOT_ITEMS = new TextureRef("starwars", "textures/gui/playermenu/slotitems.png");

		/**
		 * Static, so every AuctionScreen instance shares these widgets, keyed by listId; only key
		 * 2 is read or written here.
		 */
		public static HashMap<Integer, ScrollableListWidget> panels = new HashMap<>();
		
		/**
		 * Holds the full row string chosen in the list, in the form "n: name - count шт.", or
		 * empty when nothing is chosen.
		 */
		public String selectedText = "";
		
		boolean mouseHeld = false;

		boolean waitingForRelease = true;
		
	   /**
	    * Collects one Tile per lot during a frame; drawScreen hands it to the widget as entries
	    * and clears it at the end of the frame.
	    */
	   ArrayList<Tile> slotItems = new ArrayList<>();
		
		@Override 
		public void initGui() 
		{
			// Opening the screen starts with no selection, so no lot details or button actions
			// carry over from an earlier session.
			selectedText = "";
			buttonPressed = false;
			
		    // Anchor point offset from the screen centre; the list is placed 16 and 46 pixels from
		    // it.
		    int x = width / 2 - 171;
		    int y = height / 2 - 160;

			//Тут мы отображаем наш контентоносный компонент
			  ScrollableListWidget panel = this.panels.getOrDefault(2, new ScrollableListWidget(this, 2, true));
		      // getOrDefault builds a new ScrollableListWidget on every call, but putIfAbsent below keeps
		      // whichever panel is already stored.
		      panel.setBounds(client, 350, 250);
		      // The reused widget may still hold rows from a previous opening; they are dropped
		      // here and rebuilt on the first drawScreen.
		      panel.getItems().clear();
		      panel.setBounds(320, 168);
		      panel.posX = x + 16;
		      panel.posY = y + 46;
		      // Only stores the panel when key 2 is empty, so an existing widget keeps its
		      // identity across openings.
		      this.panels.putIfAbsent(panel.listId, panel);
		}
		
		@Override
		protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
		{
			super.mouseClicked(mouseX, mouseY, mouseButton);
		    if (mouseButton == 0) 
		    {
		      // Fetched before the loop so the selection is read from the id 2 widget only, after
		      // it has handled the click itself.
		      ScrollableListWidget panel = this.panels.get(2);
		      
		      // Iterates over a copy of the values so the map can change during a widget's click
		      // handling without breaking this loop.
		      for (ScrollableListWidget p : new ArrayList<>(this.panels.values())) {
		        p.mouseClicked(mouseX, mouseY, mouseButton);
		        if (p.equals(panel)) {
		          this.selectedText = p.getSelectedItem();
		        }
		      }
		    }
		}

	    @Override
	    protected void selectTab() {
	        // Each handled tab sets currentTab to the clicked number and empties the list, which
	        // drawScreen refills with that tab's filter; any other value leaves the current tab
	        // unchanged.
	        switch (clickedTab) {
			 case 1:
		        currentTab = 1;
		        this.panels.get(2).clearItems();
		        break;
	        case 2:
	        	currentTab = 2;
	        	this.panels.get(2).clearItems();
	            break;
	        case 3:
	        	currentTab = 3;
	        	this.panels.get(2).clearItems();
	            break;
	        case 4:
	        	currentTab = 4;
	        	this.panels.get(2).clearItems();
	            break;
	        case 5:
	        	currentTab = 5;
	        	this.panels.get(2).clearItems();
	            break;
	        default:
	            break;
			}
	    }
		
	    @Override 
	    public void drawScreen(int mouseX, int mouseY, float partialTicks)
	    {
		    super.drawScreen(mouseX, mouseY, partialTicks);
		   
		      // This works as a one-shot latch. Releasing the button sets waitingForRelease to
		      // false, and the next press then sets mouseHeld. drawButton sets waitingForRelease to
		      // true after firing. Because it starts as true, a press held while the screen opens
		      // fires nothing until the button is released once.
		      if ((Mouse.isButtonDown(0)) && (!waitingForRelease)) 
		      {
		        mouseHeld = true;
		      }
		      else if (!Mouse.isButtonDown(0))
		      {
		        mouseHeld = false;
		        waitingForRelease = false;
		      }
		      
		      // The list is rebuilt from Lot.lots on every frame, so changes to the lot list
		      // appear without reopening the screen.
		      for (ScrollableListWidget p : this.panels.values()) 
		      { 
		        if (p.listId == 2)
		      {
		          p.getItems().clear();
		          int index = 0;
		          for (Lot lot : Lot.lots)
		          {
		        	  					Tile tradeEntry;
		      				
								           // The Tile is built from the lot's item name, count and
								           // meta so the widget can render the item and the
								           // filters can test its type.
								           tradeEntry = new Tile(Text.format(lot.getItem().getName()), lot.getItem().getCount(), lot.getItem().getMeta());
									           this.slotItems.add(tradeEntry);
								           try 
								           {
								            // A tag string equal to "null" (any case) means no
								            // tag. A parse failure is printed, and the tile is
								            // still listed without a tag.
								            if(!lot.getItem().getTag().equalsIgnoreCase("null"))
								            	tradeEntry.setTag(TagParser.parse(lot.getItem().getTag()));
		              
								           } 
								           catch (DataException et) {
															et.printStackTrace();
														}
								          
								           // Incremented for every lot before any tab filter, so
								           // row numbers start at 1 and always equal the lot's
								           // position in Lot.lots plus one. For example, the third
								           // lot is shown as "3: ..." even when the first two are
								           // filtered out.
								           index++;											        	  
						              if (tradeEntry != null) 
						              {
						            	
			                   	           // Tab 1 lists every lot. Tabs 2 to 5 keep only the item
			                   	           // types named in their condition.
			                   	           if (this.currentTab == 1) 
			                   	           {		               
			                   	        	   // Skips a row whose exact text is already present in
			                   	        	   // the list.
			                   	        	   if (!p.getItems().contains(index + ": " + tradeEntry.getName() + " - " + tradeEntry.count + " шт." )) 
			                   	        	   p.getItems().add(index + ": " + tradeEntry.getName() + " - " + tradeEntry.count + " шт." );         
			                   	        	  
					                   } 
			                   	           else if (this.currentTab == 2) 
			                   	           {
				                   	   
			                   	        	   if (!p.getItems().contains(index + ": " + tradeEntry.getName() + " - " + tradeEntry.count + " шт." ) && ((tradeEntry.getItem() instanceof WeaponItem) || (tradeEntry.getItem() instanceof ArmorItem)))  
			                   	        	   p.getItems().add(index + ": " + tradeEntry.getName() + " - " + tradeEntry.count + " шт." );         
				                   	   
				                    } 
			                   	           else if (this.currentTab == 3) 
			                   	           {
				                   	   
			                   	        	   if (!p.getItems().contains(index + ": " + tradeEntry.getName() + " - " + tradeEntry.count + " шт." ) && ((tradeEntry.getItem() instanceof Helmet) || (tradeEntry.getItem() instanceof Boots)))  
			                   	        	   p.getItems().add(index + ": " + tradeEntry.getName() + " - " + tradeEntry.count + " шт." );         
				                   	   
					                    } 
			                   	           else if (this.currentTab == 4) 
			                   	           {
				                   	   
			                   	        	   if (!p.getItems().contains(index + ": " + tradeEntry.getName() + " - " + tradeEntry.count + " шт." ) && ((tradeEntry.getItem() instanceof AmmoItem) || (tradeEntry.getItem() instanceof Amulet) || (tradeEntry.getItem() instanceof Bracelet)))  
			                   	        	   p.getItems().add(index + ": " + tradeEntry.getName() + " - " + tradeEntry.count + " шт." );         
				                   	   
					                    } 
			                   	           else if (this.currentTab == 5) 
			                   	           {
				                   	   
			                   	        	   if (!p.getItems().contains(index + ": " + tradeEntry.getName() + " - " + tradeEntry.count + " шт." ) && ((tradeEntry.getItem() instanceof Food) || (tradeEntry.getItem() instanceof ConsumableItem) || (tradeEntry.getItem() instanceof Material)))  
			                   	        	   p.getItems().add(index + ": " + tradeEntry.getName() + " - " + tradeEntry.count + " шт." );         
				                   	   
					                    } 		
						              }
		          }
		          // A lot sold or expired renumbers the rows, so a selection no longer listed is
		          // dropped rather than read as another lot or past the end of Lot.lots.
		          if (!p.getItems().contains(this.selectedText)) this.selectedText = "";
		          // Re-selects the previous row in the freshly rebuilt list so the highlight stays
		          // across frames.
		          p.selectItem(this.selectedText);
		        	  
		          p.entries = this.slotItems;
		          p.setBounds(320, 168);
		          // The mouse wheel delta is passed in so the list scrolls; reading it also
		          // consumes it for this frame.
		          p.drawScreen(mouseX, mouseY, partialTicks, Mouse.getDWheel());
		      }
		    }
		      
		      //Таб группировка предметов
		      this.drawTab(1, 350, 200, SLOT, SLOT_ALL, mouseX, mouseY);
		      // The tabs are stacked at 80-pixel vertical steps on the same column.
		      this.drawTab(2, 350, 120, SLOT, SLOT_EQUIP, mouseX, mouseY);
	          this.drawTab(3, 350, 40, SLOT, SLOT_ITEMS, mouseX, mouseY);
		      this.drawTab(4, 350,  -40, SLOT, SLOT_ARTS, mouseX, mouseY);
		      this.drawTab(5, 350,  -120, SLOT, SLOT_OTHER, mouseX, mouseY);
      
		      int x = width / 2 - 100;
		      int y = height / 2 - 50;
		     
		      // All four values stay 0 when no row is selected, so the labels still draw.
		      int minBid = 0; //Минимальные ставки
		      int ownBid = 0; //Твои ставки
		      int buyoutPrice = 0; //Цена выкупа
		      int timeLeft = 0; //Таймер обратного отсчета
		     

	          if (this.selectedText != null && !this.selectedText.isEmpty())
	          {
				// Reverses the row numbering: "3: Sword - 1 шт." splits to "3", giving Lot.lots
				// index 2.
				int index = Integer.parseInt(this.selectedText.split(":")[0]) - 1;
	        	
	         if(Lot.lots.size() > 0)
	         {
				Lot lot = Lot.lots.get(index);
				
				minBid = lot.getPrice();
				
				// The player's own bid shows the lot's current price only when the player is the
				// recorded bidder (name compared ignoring case); otherwise it shows 0.
				if(client.player.getName().equalsIgnoreCase(lot.getBidder())){
					
				ownBid = minBid;
				 
				}else
				{  
					
				ownBid = 0;	
				
				}
				
				buyoutPrice = lot.getBuyout();
				timeLeft = lot.getTimeLeft();
         
	         }
	      
	          }
				
			               Fonts.drawText("Минимальная ставка: " + minBid, (x - 50), y + 103.0F, Fonts.roboto24, new Color(255, 255, 255, 255));
		    	    Fonts.drawText("Ваша ставка: " + ownBid, (x - 50), y + 113.0F, Fonts.roboto24, new Color(255, 255, 255, 255));
		    		Fonts.drawText("Цена выкупа: " + buyoutPrice, (x - 50), y + 123.0F, Fonts.roboto24, new Color(255, 255, 255, 255));
		    		Fonts.drawText("Осталось времени: " + timeLeft, (x - 50), y + 133.0F, Fonts.roboto24, new Color(255, 255, 255, 255));
		    		
		    		Fonts.drawText("Ваш баланс: " + PlayerData.get(client.player).getBalance() , (x - 50), y + 148.0F, Fonts.roboto24, new Color(255, 255, 255, 255));    
		    		
		    		drawButton(1, "   Сделать ставку", mouseX, mouseY, x + 192, y + 102, 50, 14); 
		    		drawButton(2, "        Выкупить", mouseX, mouseY, x + 192, y + 122, 50, 14); 
		    		drawButton(3, "    < Аукционер >", mouseX, mouseY, x + 192, y + 142, 50, 14); 
		    		// Emptied after drawing so the next frame's rebuild does not add tiles on top
		    		// of this frame's.
		    		this.slotItems.clear();
	    }
		
		protected void handleButton(int buttonId)
	    {
	    	// Button 1 opens the bid request screen. Button 2 buys the lot out. Button 3 returns
	    	// to the player menu.
	    	if(buttonId == 1) {
	    	if (this.selectedText != null && !this.selectedText.isEmpty()) 
	    	{
				int index = Integer.parseInt(this.selectedText.split(":")[0]) - 1;
							
				Lot lot = Lot.lots.get(index);
				
				// A player cannot bid on their own lot; the click does nothing in that case.
				if(!client.player.getName().equalsIgnoreCase(lot.getSeller()))
				{
					
					 // A fresh Tile with the lot's tag is handed to Request together with the
					 // Lot.lots index.
					 Tile stack = new Tile(Text.format(lot.getItem().getName()), lot.getItem().getCount(), lot.getItem().getMeta());
					
			          	try 
					      	{
					                   	if(!lot.getItem().getTag().equalsIgnoreCase("null"))	      
					                    	stack.setTag(TagParser.parse(lot.getItem().getTag()));
					      	}
					      	catch (DataException e) 
					      	{
					         e.printStackTrace();
					  		}
					              
					client.displayScreen(new Request(index, stack));
					

				}
	    	}		    		
	    	}else if(buttonId == 2) {
		    	if (this.selectedText != null && !this.selectedText.isEmpty()) 
		    	{
					int index = Integer.parseInt(this.selectedText.split(":")[0]) - 1;
								
					Lot lot = Lot.lots.get(index);
						
					if(!client.player.getName().equalsIgnoreCase(lot.getSeller()))
					{
						// The buyout is sent only when the local balance covers the buyout price;
						// otherwise the click has no effect.
						if(PlayerData.get(client.player).getBalance() >= lot.getBuyout())
						{
							// The selection is cleared before the screen closes, so the bought
							// lot's row is not kept as selected.
							this.selectedText = "";
							ModNetwork.channel.sendToServer(new BuyoutPacket(index));
							client.displayScreen(null);
						}
					

					}
		    	}		    		
		    	}else if(buttonId == 3) {

		    		client.displayScreen(new PlayerMenuScreen());
		    	
		    	}
	    }

		  /**
		   * Draws one button and fires its action from inside the draw pass, because clicks are
		   * detected by polling the mouse rather than through mouseClicked.
		   */
		  public void drawButton(int buttonId, String text, int mouseX, int mouseY, int x, int y, int width, int height) 
		  {
		    if (isHovered(mouseX, mouseY, x, y, width, height)) 
		    {      
		      // Срабатывает один раз на нажатие, пока кнопка мыши не отпущена
		      if (mouseHeld && !waitingForRelease) 
		      {
		        handleButton(buttonId);
		        // Re-arming the latch stops the same press from triggering this or any later
		        // button in the same or following frames.
		        waitingForRelease = true;
		      }
			      
		    	   // Hovered and idle buttons use different fill colours; the text is drawn the
		    	   // same way in both cases.
		    	   drawRect(x, y, x + width, y + height, -1061504326, -793068870); 
			    	 Fonts.drawText(text, x, y + 2, Fonts.roboto22, new Color(255, 255, 255, 255));
		    } else
		    {
		          drawRect(x, y, x + width, y + height, -1066833559, -798398103); 
		    	       Fonts.drawText(text, x, y + 2, Fonts.roboto22, new Color(255, 255, 255, 255));
		    }
		  }
}
