/*
 * Exposes typed Querydsl paths for building predicates and orderings over AddressCell. The static
 * addressCell instance is a ready root, and the constructors create roots for another alias, an
 * existing path or raw metadata. None of the property paths are declared here. Each one is copied
 * from the QAddress held in _super, which is built on this same path. Because of that, an
 * expression such as addressCell.city.eq(x) refers to the address columns of this AddressCell
 * alias.
 */
package solutions.lunalabs.blagajna.model.generic.data.typedcells;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.common.QAddress;

/**
 * QAddressCell is a Querydsl query type for AddressCell
 */
public class QAddressCell extends EntityPathBase<AddressCell> {

    /**
     * Fixed serialization version; path objects are Serializable through EntityPathBase.
     */
    private static final long serialVersionUID = 1889632813L;

    /**
     * Shared default root with the alias "addressCell". A query that needs two independent
     * AddressCell aliases must create a second instance with a different variable name.
     */
    public static final QAddressCell addressCell = new QAddressCell("addressCell");

    /**
     * Created with this as its parent, so the copied fields below resolve against this root rather
     * than a separate QAddress alias. It is declared first so that it is initialised before any
     * field reads from it.
     */
    public final QAddress _super = new QAddress(this);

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
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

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
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Creates a root path whose alias is the given variable name.
     */
    public QAddressCell(String variable) {
        super(AddressCell.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the type and metadata of an existing path, giving it this typed property API.
     */
    public QAddressCell(Path<? extends AddressCell> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Wraps the supplied metadata, for when this type is reached as a property or join of another
     * path.
     */
    public QAddressCell(PathMetadata metadata) {
        super(AddressCell.class, metadata);
    }

}
