package fgm;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A lot's item in wire form: item name, count, meta, and its tag as NBT text or the literal "null". */
@Getter
@AllArgsConstructor
public class LotItem {

    private String name;
    private int count;
    private int meta;
    private String tag;
}
