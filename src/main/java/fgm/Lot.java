package fgm;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * One auction lot as the server sent it: the item, the current minimum bid, the top bidder's name, the buyout price,
 * the time left and the seller's name. Its place in {@link #lots} is the lot id sent back.
 */
@Getter
@AllArgsConstructor
public class Lot {

    public static List<Lot> lots = new ArrayList<>();

    private LotItem item;
    private int price;
    private String bidder;
    private int buyout;
    private int timeLeft;
    private String seller;
}
