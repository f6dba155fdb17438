/*
 * Layout holding only filters and columns, a subset of what NativeListLayout carries, with no ids
 * or row flags.
 */
package solutions.lunalabs.hermes.model.nativelayout.list;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.hermes.abstraction.INativeLayout;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class NativeSelectLayout implements INativeLayout {
    private List<NativeFilter> filters;
    private List<NativeColumn> columns;
}
