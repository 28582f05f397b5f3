package net.pelnono.sample.pos.dtos;

/**
 * The pos DTOs whose entity has an int id share foodmart's BaseIDDto.
 */
public abstract class BaseIDDto extends net.pelnono.sample.foodmart.dtos.BaseIDDto {
}
