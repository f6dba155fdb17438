/*
 * Lets queries address SepaCustomerTransAddress through typed paths, and every property it exposes
 * comes from the common address mapping. A QAddress built over this instance supplies the paths,
 * and each public field is the same object as the matching _super field. So
 * sepaCustomerTransAddress.city and sepaCustomerTransAddress._super.city are interchangeable in a
 * query. With no association fields, none of the constructors needs PathInits.
 */
package solutions.lunalabs.blagajna.model.pos;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * solutions.lunalabs.blagajna.model.pos.QSepaCustomerTransAddress is a Querydsl query type for SepaCustomerTransAddress
 */
@SuppressWarnings("this-escape")
public class QSepaCustomerTransAddress extends EntityPathBase<SepaCustomerTransAddress> {

    /**
     * Fixed serialization identity for the path object.
     */
    private static final long serialVersionUID = 282644790L;

    /**
     * Shared root path with the variable name "sepaCustomerTransAddress"; two aliases in one query
     * need separate instances.
     */
    public static final QSepaCustomerTransAddress sepaCustomerTransAddress = new QSepaCustomerTransAddress("sepaCustomerTransAddress");

    /**
     * Declared first because the inherited fields below copy from it during field initialization,
     * which runs in declaration order; moving it lower would leave them null. Handing this to
     * QAddress here is what the this-escape suppression covers.
     */
    public final solutions.lunalabs.blagajna.model.common.QAddress _super = new solutions.lunalabs.blagajna.model.common.QAddress(this);

    //inherited
    public final StringPath apartment = _super.apartment;

    //inherited
    public final NumberPath<Double> apiLat = _super.apiLat;

    //inherited
    public final NumberPath<Double> apiLon = _super.apiLon;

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

    //inherited
    public final StringPath postCode = _super.postCode;

    //inherited
    public final StringPath propertyNumber = _super.propertyNumber;

    //inherited
    public final StringPath street = _super.street;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Roots a new path at a variable name, for example when one query joins two of these addresses
     * and each needs its own alias.
     */
    public QSepaCustomerTransAddress(String variable) {
        super(SepaCustomerTransAddress.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Keeps the given path's type and metadata, so the fields are qualified the same way as that
     * path.
     */
    public QSepaCustomerTransAddress(Path<? extends SepaCustomerTransAddress> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSepaCustomerTransAddress(PathMetadata metadata) {
        super(SepaCustomerTransAddress.class, metadata);
    }

}
