/*
 * Runs the plugin's startup: on enable it stores a static self-reference, prints a banner,
 * prepares six YAML files, attaches three command executors and thirty listeners, then starts a
 * repeating particle task. Bukkit's built-in handling covers config.yml. Lang, data, items,
 * serverSelector and customJoinItems share one pattern: load writes the jar default when the file
 * is missing, reload reads disk and attaches jar defaults, a getter loads lazily on first use, and
 * save writes back. The static player lists are shared state for the rest of the plugin; the
 * particle task reads particlesallowed together with the particlesmenu map.
 */
package me.quanorel.ultimatehub;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import me.quanorel.ultimatehub.chat.Chat;
import me.quanorel.ultimatehub.chat.ChatToggle;
import me.quanorel.ultimatehub.chat.ColorChat;
import me.quanorel.ultimatehub.chat.NameColor;
import me.quanorel.ultimatehub.chat.TabColor;
import me.quanorel.ultimatehub.commands.CMD;
import me.quanorel.ultimatehub.customjoinitems.CustomJoinItems;
import me.quanorel.ultimatehub.gadgets.BowTP;
import me.quanorel.ultimatehub.gadgets.DoubleJump;
import me.quanorel.ultimatehub.gadgets.GadgetsMenu;
import me.quanorel.ultimatehub.globalgui.SettingsManager;
import me.quanorel.ultimatehub.hubpoint.hub;
import me.quanorel.ultimatehub.hubpoint.sethub;
import me.quanorel.ultimatehub.listeners.BlockBreak;
import me.quanorel.ultimatehub.listeners.EntitySpawn;
import me.quanorel.ultimatehub.listeners.FoodLose;
import me.quanorel.ultimatehub.listeners.ItemManipulation;
import me.quanorel.ultimatehub.listeners.WeatherChange;
import me.quanorel.ultimatehub.listeners.cancelInventoryClick;
import me.quanorel.ultimatehub.listeners.damageManager;
import me.quanorel.ultimatehub.listeners.joinlistener;
import me.quanorel.ultimatehub.listeners.leave;
import me.quanorel.ultimatehub.particles.partigui.particlesmenu;
import me.quanorel.ultimatehub.selector.serverSelector;
import me.quanorel.ultimatehub.staff.StaffChat;
import me.quanorel.ultimatehub.ultimatevisibility.UltimateVisibilityManager;
import me.quanorel.ultimatehub.utils.ParticleEffect;
import me.quanorel.ultimatehub.utils.UltimateHubAPI;
import me.quanorel.ultimatehub.wardrobe.Boots;
import me.quanorel.ultimatehub.wardrobe.Chestplates;
import me.quanorel.ultimatehub.wardrobe.CustomHeads;
import me.quanorel.ultimatehub.wardrobe.HatGuiManager;
import me.quanorel.ultimatehub.wardrobe.Hats;
import me.quanorel.ultimatehub.wardrobe.Leggings;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Every listener and command executor receives this instance, so they all reach the same file
 * configurations and static lists through it.
 */
public class UH extends JavaPlugin{

	/**
	 * The static lists hold Player objects rather than names, so membership is checked against the
	 * Player instance, and an entry does not match a later session of the same player unless
	 * something replaces it.
	 */
	public static ArrayList<Player> countdown = new ArrayList<Player>();
		
	public static ArrayList<Player> gadgets = new ArrayList<Player>();
	
	public static ArrayList<Player> staffchat = new ArrayList<Player>();
	
	public static ArrayList<Player> chattoggled = new ArrayList<Player>();
	
	/**
	 * Only players in this list get particles from the task started in startParticles, and only if
	 * they also have an entry in particlesmenu.particlesactive.
	 */
	public static ArrayList<Player> particlesallowed = new ArrayList<Player>();
	
	/**
	 * Stays null until onEnable runs, so code that reads it before enable sees null.
	 */
	private static UH instance;
	
	@Override
	public void onEnable(){
		// Must be assigned first, because registerEvents passes instance to every listener and
		// startParticles hands it to the scheduler as the owning plugin.
		instance = this;
		getServer().getConsoleSender().sendMessage(ChatColor.AQUA + "=========================");
		getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "     UltimateHub        ");
		getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "     By:  Aldren       ");
		getServer().getConsoleSender().sendMessage(ChatColor.AQUA + "=========================");
		
		// config.yml is ensured before any command or listener is created. The other five files
		// come after registration, but their getters load lazily, so a listener that reads one
		// earlier still gets data.
		loadConfig();
		registerCommands();
		registerEvents();
		loadLang();
		loadItemsF();
		loadData();
		loadServerSelector();
		loadCustomJoinItems();
		
		// Started last, once all files and listeners are in place, so the first run sees the full
		// state.
		startParticles();
	}
	
	@Override
	public void onDisable(){
		// Only config.yml is written here. Changes to lang, data, items, serverSelector or
		// customJoinItems are kept only if their own save method was called.
		saveConfig();
	}
	
	
	public void loadConfig(){
		final File config = new File(this.getDataFolder() + File.separator + "config.yml");
	    // Copies the jar's config.yml into the data folder only when no copy exists, so edits on
	    // disk are never overwritten.
	    if (!config.exists()) {
	      this.saveDefaultConfig();
	    }
	}
	
	
	
	public void loadLang(){
		  final File lf = new File(getDataFolder(), "lang.yml");
		  if(!lf.exists()){
			  // When the file is missing, getLang triggers reloadLang. That loads an empty
			  // configuration with the jar defaults attached, and copyDefaults(true) makes the
			  // following save write those defaults out as the new file.
			  getLang().options().copyDefaults(true);
			  saveLang();
		  }
	  }
	  
	  /**
	   * Stays null until getLang or reloadLang runs; saveLang does nothing while either field is
	   * null.
	   */
	  private FileConfiguration lang = null;
	  private File langFile = null;
	  
	  /**
	   * Rereads lang.yml from disk and replaces the cached configuration, so unsaved in-memory
	   * edits are dropped. Keys missing from the file fall back to the jar's copy.
	   */
	  public void reloadLang(){
		  if(langFile == null){
			  langFile = new File(getDataFolder(), "lang.yml");
		  }
		  // A missing or empty file yields an empty configuration rather than an error, so lookups
		  // rely on the defaults attached below.
		  lang = YamlConfiguration.loadConfiguration(langFile);
		  
		  //look for defaults in the jar
		  InputStream defStream = this.getResource("lang.yml");
		  if(defStream != null){
			  YamlConfiguration defData = YamlConfiguration.loadConfiguration(defStream);
			  lang.setDefaults(defData);
		  }
	  }
	  
	  /**
	   * Loads lazily: the first call reads the file, and later calls return the same cached object
	   * until reloadLang is called again.
	   */
	  public FileConfiguration getLang(){
		  if(lang == null){
			  reloadLang();
		  }
		  return lang;
	  }
	  
	  public void saveLang(){
		  // Before anything has loaded the file there is nothing to write, so the call silently
		  // does nothing.
		  if(lang == null || langFile == null){
			  
		  }else{
			  try{
				  getLang().save(langFile);
			  }catch(Exception ex){
				  getLogger().info("Could not load lang.yml file");
			  }
		  }
	  }
	  
	  
	  
	  /**
	   * Same first-run flow as loadLang, applied to data.yml: when it is missing, the jar defaults
	   * are written out as the initial file.
	   */
	  public void loadData(){
		  final File ld = new File(getDataFolder(), "data.yml");
		  if(!ld.exists()){
			  getData().options().copyDefaults(true);
			  saveData();
		  }
	  }
	  
	  private FileConfiguration data = null;
	  private File dataFile = null;
	  
	  /**
	   * Rereads data.yml and replaces the cached object. Data changed in memory since the last
	   * saveData is lost.
	   */
	  public void reloadData(){
		  if(dataFile == null){
			  dataFile = new File(getDataFolder(), "data.yml");
		  }
		  data = YamlConfiguration.loadConfiguration(dataFile);
		  
		  //look for defaults in the jar
		  InputStream defStream = this.getResource("data.yml");
		  if(defStream != null){
			  YamlConfiguration defData = YamlConfiguration.loadConfiguration(defStream);
			  data.setDefaults(defData);
		  }
	  }
	  
	  /**
	   * Returns the cached configuration, reading data.yml the first time it is asked for.
	   */
	  public FileConfiguration getData(){
		  if(data == null){
			  reloadData();
		  }
		  return data;
	  }
	  
	  /**
	   * Writes only after data has been loaded at least once. Write errors are logged and
	   * swallowed.
	   */
	  public void saveData(){
		  if(data == null || dataFile == null){
			  
		  }else{
			  try{
				  getData().save(dataFile);
			  }catch(Exception ex){
				  getLogger().info("Could not load data.yml file");
			  }
		  }
	  }
	  
	  
	 
	 
	  /**
	   * Follows the lang and data pattern for items.yml, but the getter tests the file handle
	   * instead of the configuration.
	   */
	  private FileConfiguration itemsF = null;
	  private File itemsFile = null;
	  
	  public void loadItemsF(){
		  final File itemsC = new File(getDataFolder(), "items.yml");
		  if(!itemsC.exists()){
			  getItemsF().options().copyDefaults(true);
			  saveItemsF();
		  }
	  }

	  public void reloadItemsF(){
		  if(itemsFile == null){
			  itemsFile = new File(getDataFolder(), "items.yml");
		  }
		  itemsF = YamlConfiguration.loadConfiguration(itemsFile);

		  //look for defaults in the jar
		  InputStream itemsFstream = this.getResource("items.yml");
		  if(itemsFstream != null){
			  YamlConfiguration itemsFdata = YamlConfiguration.loadConfiguration(itemsFstream);
			  itemsF.setDefaults(itemsFdata);
		  }
	  }

	  /**
	   * Loading happens only while itemsFile is unset. Because reloadItemsF sets itemsFile and
	   * itemsF together, every later call returns the cached itemsF.
	   */
	  public FileConfiguration getItemsF(){
		  if(itemsFile == null){
			  reloadItemsF();
		  }
		  return itemsF;
	  }

	  /**
	   * Needs both fields, which are set together by the first getItemsF or reloadItemsF. A failed
	   * write is only logged.
	   */
	  public void saveItemsF(){
		  if(itemsF == null || itemsFile == null){

		  }else{
			  try{
				  getItemsF().save(itemsFile);
			  }catch(Exception ex){
				  getLogger().info("Could not load items.yml file");
			  }
		  }
	  }
	  
	  
	  
	  	  /**
	  	   * serverSelector.yml uses the same lazy-load pattern, keyed on serverSelectorFile being
	  	   * unset.
	  	   */
	  	  private FileConfiguration serverSelectorF = null;
		  private File serverSelectorFile = null;
		  
		  public void loadServerSelector(){
			  final File serverSelectorC = new File(getDataFolder(), "serverSelector.yml");
			  if(!serverSelectorC.exists()){
				  getServerSelector().options().copyDefaults(true);
				  saveServerSelector();
			  }
		  }

		  public void reloadServerSelector(){
			  if(serverSelectorFile == null){
				  serverSelectorFile = new File(getDataFolder(), "serverSelector.yml");
			  }
			  serverSelectorF = YamlConfiguration.loadConfiguration(serverSelectorFile);

			  //look for defaults in the jar
			  InputStream serverSelectorFstream = this.getResource("serverSelector.yml");
			  if(serverSelectorFstream != null){
				  YamlConfiguration serverSelectorFdata = YamlConfiguration.loadConfiguration(serverSelectorFstream);
				  serverSelectorF.setDefaults(serverSelectorFdata);
			  }
		  }

		  /**
		   * First call reads serverSelector.yml with jar defaults attached. Later calls reuse that
		   * object until reloadServerSelector replaces it.
		   */
		  public FileConfiguration getServerSelector(){
			  if(serverSelectorFile == null){
				  reloadServerSelector();
			  }
			  return serverSelectorF;
		  }

		  public void saveServerSelector(){
			  if(serverSelectorF == null || serverSelectorFile == null){

			  }else{
				  try{
					  getServerSelector().save(serverSelectorFile);
				  }catch(Exception ex){
					  getLogger().info("Could not load serverSelector.yml file");
				  }
			  }
		  }
		  
		  
		  
		  	  /**
		  	   * customJoinItems.yml follows the same pattern as items.yml and serverSelector.yml.
		  	   */
		  	  private FileConfiguration CustomJoinItemsF = null;
			  private File CustomJoinItemsFile = null;
			  
			  public void loadCustomJoinItems(){
				  final File customJoinItemsC = new File(getDataFolder(), "customJoinItems.yml");
				  if(!customJoinItemsC.exists()){
					  getCustomJoinItems().options().copyDefaults(true);
					  saveCustomJoinItems();
				  }
			  }

			  public void reloadCustomJoinItems(){
				  if(CustomJoinItemsFile == null){
					  CustomJoinItemsFile = new File(getDataFolder(), "customJoinItems.yml");
				  }
				  CustomJoinItemsF = YamlConfiguration.loadConfiguration(CustomJoinItemsFile);

				  //look for defaults in the jar
				  InputStream CustomJoinItemsFstream = this.getResource("customJoinItems.yml");
				  if(CustomJoinItemsFstream != null){
					  YamlConfiguration CustomJoinItemsFdata = YamlConfiguration.loadConfiguration(CustomJoinItemsFstream);
					  CustomJoinItemsF.setDefaults(CustomJoinItemsFdata);
				  }
			  }

			  /**
			   * Loads only while CustomJoinItemsFile is null, and otherwise returns the cached
			   * configuration.
			   */
			  public FileConfiguration getCustomJoinItems(){
				  if(CustomJoinItemsFile == null){
					  reloadCustomJoinItems();
				  }
				  return CustomJoinItemsF;
			  }

			  public void saveCustomJoinItems(){
				  if(CustomJoinItemsF == null || CustomJoinItemsFile == null){

				  }else{
					  try{
						  getCustomJoinItems().save(CustomJoinItemsFile);
					  }catch(Exception ex){
						  getLogger().info("Could not load customJoinItems.yml file");
					  }
				  }
			  }
	  
	
	
	/**
	 * Schedules one repeating task for the plugin's lifetime. It starts with no delay and runs
	 * every 10 ticks, about twice a second at 20 ticks per second.
	 */
	public void startParticles(){
		// A sync task runs on the main server thread, so it can read player locations and the
		// shared static collections.
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(instance, new Runnable(){
			
			public void run(){
				
				for(Player p : Bukkit.getOnlinePlayers()){
					// A player needs both a chosen effect name, keyed by player name, and
					// membership in particlesallowed. Choosing an effect without being allowed, or
					// the reverse, shows nothing.
					if(particlesmenu.particlesactive.containsKey(p.getName()) && particlesallowed.contains(p)){
						// Names are compared exactly and case-sensitively. A name that matches
						// none of the branches draws nothing, without error.
						if(particlesmenu.particlesactive.get(p.getName()).equals("Redstone")){
							// getLocation returns a new Location each call, so add only moves this
							// copy's centre, here one block above the player's feet, and never the
							// player.
							ParticleEffect.REDSTONE.display(0.5F, 0.5F, 0.5F, 3, 40, p.getLocation().add(0, 1, 0), 20);
						}else if(particlesmenu.particlesactive.get(p.getName()).equals("Fire")){
							ParticleEffect.FLAME.display(0.2F, 0.0F, 0.2F, 0.05F, 5, p.getLocation().add(0, 1, 0), 20);
						}else if(particlesmenu.particlesactive.get(p.getName()).equals("Hearts")){
							ParticleEffect.HEART.display(0.02F, 0.2F, 0.2F, 0.3F, 5, p.getLocation().add(0, 2, 0), 20);
						}else if(particlesmenu.particlesactive.get(p.getName()).equals("Cloud")){
							ParticleEffect.CLOUD.display(0.25F, 0.25F, 0.25F, 0.1F, 20, p.getLocation().add(0, 1, 0), 20);
						}else if(particlesmenu.particlesactive.get(p.getName()).equals("Snow")){
							// Centred 2.6 blocks up, above head height, unlike most effects here,
							// which sit one block up.
							ParticleEffect.SNOW_SHOVEL.display(1.2F, 0.005F, 1.2F, 0.05F, 140, p.getLocation().add(0, 2.6F, 0), 20);
						}else if(particlesmenu.particlesactive.get(p.getName()).equals("Enchantment")){
							ParticleEffect.ENCHANTMENT_TABLE.display(0.25F, 0.25F, 0.25F, 0.01F, 40, p.getLocation().add(0, 1, 0), 20);
						}else if(particlesmenu.particlesactive.get(p.getName()).equals("Note")){
							ParticleEffect.NOTE.display(0.02F, 0.2F, 0.2F, 0.3F, 10, p.getLocation().add(0, 2.2F, 0), 20);
						}else if(particlesmenu.particlesactive.get(p.getName()).equals("Smoke")){
							ParticleEffect.SMOKE_NORMAL.display(0.25F, 0.25F, 0.25F, 0.01F, 40, p.getLocation().add(0, 1, 0), 20);
						}else if(particlesmenu.particlesactive.get(p.getName()).equals("AngryVillager")){
							ParticleEffect.VILLAGER_ANGRY.display(0.02F, 0.2F, 0.2F, 5, 10, p.getLocation().add(0, 2.2F, 0), 20);
						}else if(particlesmenu.particlesactive.get(p.getName()).equals("DripWater")){
							ParticleEffect.DRIP_WATER.display(0.5F, 0F, 0.5F, 0.005F, 40, p.getLocation().add(0, 2.25F, 0), 20);
						}else if(particlesmenu.particlesactive.get(p.getName()).equals("DripLava")){
							ParticleEffect.DRIP_LAVA.display(0.5F, 0F, 0.5F, 0.005F, 40, p.getLocation().add(0, 2.25F, 0), 20);
						}else if(particlesmenu.particlesactive.get(p.getName()).equals("HappyVillager")){
							// Here and for Explosion the centre is the player's feet, because the
							// location is used without add.
							ParticleEffect.VILLAGER_HAPPY.display(0f, 0f, 0f, 2, 50, p.getLocation(), 20);
						}else if(particlesmenu.particlesactive.get(p.getName()).equals("MagicCrit")){
							ParticleEffect.CRIT_MAGIC.display(0.25F, 0.25F, 0.25F, 0.01F, 20, p.getLocation().add(0, 1, 0), 20);
						}else if(particlesmenu.particlesactive.get(p.getName()).equals("Explosion")){
							ParticleEffect.EXPLOSION_LARGE.display(0f, 0f, 0.8F, 0.1F, 1, p.getLocation(), 20);
						}else if(particlesmenu.particlesactive.get(p.getName()).equals("Lava")){
							ParticleEffect.LAVA.display(0f, 0f, 0f, 0.1F, 10, p.getLocation().add(0, 1, 0), 20);
						}
						
					}
				}
				
			}
			
		}, 0L, 10L);
		
	}
	
	
	
	/**
	 * Each listener gets the same plugin instance and is registered with this plugin as owner, so
	 * it is unregistered when the plugin disables.
	 */
	public void registerEvents(){
		getServer().getPluginManager().registerEvents(new SettingsManager(instance), this);
		getServer().getPluginManager().registerEvents(new FoodLose(instance), this);
		getServer().getPluginManager().registerEvents(new ItemManipulation(instance), this);
		getServer().getPluginManager().registerEvents(new damageManager(instance), this);
		getServer().getPluginManager().registerEvents(new joinlistener(instance), this);
		getServer().getPluginManager().registerEvents(new leave(instance), this);
		getServer().getPluginManager().registerEvents(new UltimateVisibilityManager(instance), this);
		getServer().getPluginManager().registerEvents(new Hats(instance), this);
		getServer().getPluginManager().registerEvents(new Chestplates(instance), this);
		getServer().getPluginManager().registerEvents(new Leggings(instance), this);
		getServer().getPluginManager().registerEvents(new Boots(instance), this);
		getServer().getPluginManager().registerEvents(new DoubleJump(instance), this);
		getServer().getPluginManager().registerEvents(new particlesmenu(instance), this);
		getServer().getPluginManager().registerEvents(new HatGuiManager(instance), this);
		getServer().getPluginManager().registerEvents(new StaffChat(instance), this);
		getServer().getPluginManager().registerEvents(new Chat(instance), this);
		getServer().getPluginManager().registerEvents(new NameColor(instance), this);
		getServer().getPluginManager().registerEvents(new ColorChat(instance), this);
		getServer().getPluginManager().registerEvents(new TabColor(instance), this);
		getServer().getPluginManager().registerEvents(new ChatToggle(instance), this);
		getServer().getPluginManager().registerEvents(new UltimateHubAPI(instance), this);
		getServer().getPluginManager().registerEvents(new cancelInventoryClick(instance), this);
		getServer().getPluginManager().registerEvents(new BowTP(instance), this);
		getServer().getPluginManager().registerEvents(new serverSelector(instance), this);
		getServer().getPluginManager().registerEvents(new WeatherChange(instance), this);
		getServer().getPluginManager().registerEvents(new EntitySpawn(instance), this);
		getServer().getPluginManager().registerEvents(new CustomJoinItems(instance), this);
		getServer().getPluginManager().registerEvents(new CustomHeads(instance), this);
		getServer().getPluginManager().registerEvents(new GadgetsMenu(instance), this);
		getServer().getPluginManager().registerEvents(new BlockBreak(instance), this);
	}
	
	public void registerCommands(){
		// Each command name must be declared in the plugin descriptor. Otherwise getCommand
		// returns null and setExecutor throws, which stops onEnable before events, files and
		// particles are set up.
		getCommand("sethub").setExecutor(new sethub(this));
		getCommand("hub").setExecutor(new hub(this));
		getCommand("ultimatehub").setExecutor(new CMD(this));
	}

}
