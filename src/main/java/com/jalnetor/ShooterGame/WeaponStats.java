/*
 * Holds one weapon's numeric stats plus its sprite, icon, sound and display names as plain fields
 * with getters and setters. The constructor first assigns defaults, then overwrites most of them
 * from its arguments. reloadTime and range keep the default 1 because no argument sets them, and
 * slot stays 0.
 */
package com.jalnetor.ShooterGame;

public class WeaponStats
{

	int slot,
	    clipSize, burstCount, fireRate, pellets, reloadTime, range, damage, cooldown, knockback, spread; // weapon stats

	String displayName, name, hudSprite, bulletSprite, iconSprite, soundPath; // not numerical stats
	String weapon; // equipped weapon name, set by Player
	
	/**
	 * The argument order differs from the setter order: rate goes to fireRate, gs to pellets, d to
	 * damage, s to spread, cd to cooldown and kb to knockback, while bullet, icon, hud and display
	 * are sprite and label names.
	 */
	public WeaponStats(String n, int clip, int rate, int gs, int d, int s, String sound, int cd, String icon, int kb, String bullet, String hud, String display)
	{
		slot = 0;
		clipSize = burstCount = reloadTime = range = 1;
		fireRate = 2;
		pellets = 1;
		damage = knockback = cooldown = spread = 0;
		// A local copy lets the cheat check replace the damage before setDamage runs.
		int dmg = d;
		
		setName(n);
		
		// cheat weapon damage
		if (n.toLowerCase().contains("leroy") && GameScreen.cheatEnabled) {
			// This applies only if GameScreen.cheatEnabled is already set when the object is
			// built; stats created earlier keep their damage.
			dmg = 150000;
		}
				
		setClipSize(clip);
		// burstCount takes the clip argument, so a burst equals a full clip unless setBurstCount
		// is called later.
		setBurstCount(clip);
		setFireRate(rate);
		setPellets(gs);
		setDamage(dmg);
		setSpread(s);
		setKnockback(kb);
		setCooldown(cd);
		setSoundPath(sound);
		setBulletSprite(bullet);
		setIconSprite(icon);
		setDisplayName(display);
		
		setHudSprite(hud);
	}

	public String getName()
	{
		return name;
	}

	public int getFireRate()
	{
		return fireRate;
	}

	public int getClipSize()
	{
		return clipSize;
	}

	public int getBurstCount()
	{
		return burstCount;
	}

	public int getReloadTime()
	{
		return reloadTime;
	}

	public int getRange()
	{
		return range;
	}

	public void setName(String n)
	{
		name = n;
	}

	public void setFireRate(int f)
	{
		fireRate = f;
	}

	public void setClipSize(int cs)
	{
		clipSize = cs;
	}

	public void setBurstCount(int bc)
	{
		burstCount = bc;
	}

	public void setPellets(int g)
	{
		pellets = g;
	}
	
	public void setReloadTime(int r)
	{
		reloadTime = r;
	}

	public void setRange(int r)
	{
		range = r;
	}

	public void setDamage(int d)
	{
		damage = d;
	}

	public int getDamage()
	{
		return damage;
	}
	
	public String getDisplayName() {
		return displayName;
	}

	public void setHudSprite(String hudSprite) {
		this.hudSprite = hudSprite;		
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setCooldown(int i) {
		cooldown  = i;		
	}

	public void setSpread(int s)
	{
		spread = s;		
	}

	public void setKnockback(int kb)
	{
		knockback = kb;
	}

	public void setBulletSprite(String b)
	{
		bulletSprite = b;		
	}

	public void setSoundPath(String s)
	{
		soundPath = s;
	}

	public void setIconSprite(String s)
	{
		iconSprite = s;
	}
	
	public int getSpread() {
		return spread;
	}
	
	public int getKnockback() {
		return knockback;
	}
	
	public int getCooldown() {
		return cooldown;
	}
	
	public String getIconSprite() {
		return iconSprite;
	}

	public String getSoundPath() {
		return soundPath;		
	}
	
	public String getBulletSprite() {
		return bulletSprite;	
	}
	
	public String getHudSprite() {
		return hudSprite;	
	}
}
