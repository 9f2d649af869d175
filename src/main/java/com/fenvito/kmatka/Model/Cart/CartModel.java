package com.fenvito.kmatka.Model.Cart;

/** Named only by Api, for calls that no screen of these files makes. */
public class CartModel {
}
