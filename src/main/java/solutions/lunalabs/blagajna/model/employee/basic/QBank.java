/*
 * Querydsl query type for the Bank entity that gives typed paths for building queries over banks.
 * Bank's own columns (name, bic, vatId and active) are created here. The address and base-model
 * columns are taken from the QAddress in _super, so every path resolves against the same root
 * variable. Instances come from the static bank field or from one of three constructors, which
 * bind the type to a variable name, an existing path or raw metadata.
 */
package solutions.lunalabs.blagajna.model.employee.basic;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.common.QAddress;

public class QBank extends EntityPathBase<Bank> {

    private static final long serialVersionUID = -574294195L;

    /**
     * Shared root that appears as "bank" in generated queries. Create a new QBank with another
     * name to join banks twice in one query.
     */
    public static final QBank bank = new QBank("bank");

    /**
     * Must stay declared above the inherited aliases. Field initializers run in textual order and
     * the aliases read _super's fields, so moving this lower makes them dereference null.
     */
    public final QAddress _super = new QAddress(this);

    public final BooleanPath active = createBoolean("active");

    //inherited
    public final StringPath apartment = _super.apartment;

    //inherited
    public final NumberPath<Double> apiLat = _super.apiLat;

    //inherited
    public final NumberPath<Double> apiLon = _super.apiLon;

    public final StringPath bic = createString("bic");

    //inherited
    public final StringPath cadastralNumber = _super.cadastralNumber;

    //inherited
    public final StringPath city = _super.city;

    //inherited
    public final StringPath country = _super.country;

    //inherited
    public final StringPath countryCode = _super.countryCode;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final StringPath houseNumber = _super.houseNumber;

    //inherited
    public final NumberPath<Double> latitude = _super.latitude;

    //inherited
    public final NumberPath<Double> longitude = _super.longitude;

    public final StringPath name = createString("name");

    //inherited
    public final StringPath postCode = _super.postCode;

    //inherited
    public final StringPath propertyNumber = _super.propertyNumber;

    //inherited
    public final StringPath street = _super.street;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath vatId = createString("vatId");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QBank(String variable) {
        super(Bank.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes the type and metadata of the given path, so a path typed to a Bank subtype or a
     * property path pointing at a Bank gives a query type rooted there.
     */
    public QBank(Path<? extends Bank> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBank(PathMetadata metadata) {
        super(Bank.class, metadata);
    }

}
