/*
 * Names the three shop tabs; the tab button listeners compare these values with the panel's mode.
 */
package com.jalnetor.ShooterGame;

enum ShopTab {
	weapon,
	ammo,
	upgrade
};
