/*
 * Names the three weapon kinds the game distinguishes.
 */
package com.jalnetor.ShooterGame;

enum WeaponType {
	
	Rifle,
	Pistol,
	Shotgun
}
