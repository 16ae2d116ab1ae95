/*
 * Maps the error codes from errorMessages to French messages through a
 * java.util.ListResourceBundle. ResourceBundle.getBundle chooses this class for French locales
 * because of the _fr suffix on the family name. Nothing is read until a lookup happens:
 * ListResourceBundle then calls getContents once, puts every key-message row into its own map, and
 * serves getString(code) from that map. Callers therefore look messages up by the string each
 * errorMessages constant returns from getCode(), not by the constant itself.
 */
package com.calrevex.hub;

import java.util.ListResourceBundle;

/**
 * Implementing errorMessages makes its constants visible here as inherited static fields, so the
 * table can write ERR_0 rather than a qualified name.
 */
public class errorResources_fr extends ListResourceBundle implements errorMessages
{
    /**
     * Each inner array must hold a String key first and a non-null message second, because
     * ListResourceBundle casts column zero to String and throws NullPointerException on a null in
     * either column while loading. ERR_3 and ERR_22 share one message, which is allowed since only
     * keys need to differ; should two getCode() results coincide, the row listed later would win
     * in the map. The last row holds a default user name rather than an error.
     */
    static final Object [][] contents = {
        { ERR_0.getCode(),           "Objet non pris en charge"          },
        { ERR_1.getCode(),           "Action non prise en charge pour ABTObjectSet"     },
        { ERR_2.getCode(),           "Action non prise en charge pour ABTObject"      },
        { ERR_3.getCode(),           "l'objet ne figure pas dans la liste de l'instance"         },
        { ERR_4.getCode(),           "Appel de fonction invalide"      },
        { ERR_5.getCode(),           "Objet inaccessible"         },
        { ERR_6.getCode(),           "Propriété invalide"      },
        { ERR_7.getCode(),           "Propriété inconnue"      },
        { ERR_8.getCode(),           "Valeur invalide pour la propriété"      },
        { ERR_9.getCode(),           "la configuration des valeurs a échoué"         },
        { ERR_10.getCode(),          "Enregistrement verrouillé"         },
        { ERR_11.getCode(),          "Index introuvable"            },
        { ERR_12.getCode(),          "Elément invalide"      },
        { ERR_13.getCode(),          "Objet introuvable"         },
        { ERR_14.getCode(),          "L'index est hors limites"             },
        { ERR_15.getCode(),          "Transfert d'une valeur invalide"          },
        { ERR_16.getCode(),          "L'analyse a échoué"             },
        { ERR_17.getCode(),          "Cet élément n'existe pas"            },

        { ERR_18.getCode(),          "argument invalide"              },
        { ERR_19.getCode(),          "retour nul inattendu"              },
        { ERR_20.getCode(),          "type d'objet inattendu"              },

        { ERR_21.getCode(),          "classe introuvable"              },
        { ERR_22.getCode(),          "l'objet ne figure pas dans la liste de l'instance"      },
        { ERR_23.getCode(),          "Clé introuvable"             },
        { ERR_24.getCode(),          "La propriété existe déjà"       },
        { ERR_25.getCode(),          "Propriétés existantes"       },
        { ERR_26.getCode(),          "parameterIndex_ hors limites"       },

        { ERR_27.getCode(),          "Type de propriété invalide"       },
        { ERR_28.getCode(),          "Type de référence invalide"       },
        { ERR_29.getCode(),          "Règle de propriété invalide"      },
        { ERR_30.getCode(),          "Création d'une instance pour la ligne impossible"   },
        { ERR_31.getCode(),          "Création d'une instance pour l'objet impossible"   },
        
        { ERR_32.getCode(),          "Index ou nom de propriété invalide" },
        { ERR_33.getCode(),          "Propriété introuvable" },
		  { ERR_34.getCode(),			"Type invalide" },
		  { ERR_35.getCode(),			"Détection d'un écrasement" },
		  { ERR_36.getCode(),		  "Configuration non autorisée" },
        { ERR_37.getCode(),          "l'objet ne figure pas sur la liste de l'instance" }, 
		  { ERR_38.getCode(),			"le champ initial n'est pas une référence objet" },
		  { ERR_39.getCode(),		  "Erreur lors de la création d'un nouveau fil d'intérêt" },       
		  { ERR_40.getCode(),		  "Trop de transactions en attente" },       
		  { ERR_41.getCode(),		  "Propriété invisible" },       
		  { ERR_42.getCode(),		  "Mise à jour de la propriété impossible" },       
		  { ERR_43.getCode(),		  "Valeur de la propriété illégale nulle" },       
		  { ERR_44.getCode(),		  "Aucune transaction en attente" },       
		  { ERR_45.getCode(),		  "Conversion du type de données impossible" },       
		  { ERR_46.getCode(),		  "Chargement de propriété impossible" },       
		  { ERR_47.getCode(),		  "Chargement de règle impossible" },       
		  { ERR_48.getCode(),		  "Objet déjà existant dans Objectset" },       
		  { ERR_49.getCode(),		  "Exception inattendue" },       
		  { ERR_DUPLICATE.getCode(), "Détection d'une duplication" },
		  { ERR_UNIQUEID_NULL.getCode(), "Détection d'un ID unique non nul" },
		  { ERR_METHOD_NOT_SUPPORTED.getCode(), "Méthode non prise en charge" },
		  { ERR_ERROR_LOADING_PROPERTIES.getCode(), "Erreur durant le chargement des propriétés de la règle" }, 
		  { ERR_ERROR_SAVING_RULE.getCode(), "Erreur durant l'enregistrement des propriétés de la règle" },
		  { ERR_MISSING_PARENT.getCode(), "Objet parent manque" },
		  { ERR_INVALID_ENUM.getCode(), "Valeur invalide - ne figure pas dans la liste énumérée" },
		  { ERR_INVALID_MINMAX.getCode(), "La valeur spécifiée n'est pas comprise dans les limites du minimum et du maximum spécifiés." },
		  { ERR_MISSING_KMAXLEN.getCode(), "Impossible de rendre un objet unique dans un objet paramétré : PROP_KMAXLEN manquant." },
		  { DEFAULT_USERNAME.getCode(), "Inconnu"}
    };

    /**
     * ListResourceBundle invokes this only while its lookup map is empty, so the rows are read
     * into that map a single time for each bundle instance.
     */
    @Override
    public Object[][] getContents()
    {
        // Hands back the static array without copying it, so every instance of this class loads
        // the same rows.
        return contents;
    }
}
