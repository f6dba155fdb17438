package solutions.lunalabs.hermes.model.generic.data.typedcells.entities;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class CustomerCellDto extends BaseDtoModel {

    private CustomerSimpleDto customer;

    /**
     * For callers that hold the customer as an untyped table entry; the entry must be a
     * CustomerSimpleDto.
     */
    public CustomerCellDto(Object customer) {
        // A value of any other type throws ClassCastException, and null leaves customer null. An
        // argument typed CustomerSimpleDto resolves to the all-args constructor instead.
        this.customer = (CustomerSimpleDto) customer;
    }
}
